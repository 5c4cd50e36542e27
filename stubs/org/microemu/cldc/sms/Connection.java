/*
 * Stand-in for the phone network and the game's SMS server, not the real ones. MicroEmulator opens
 * sms:// URLs through this class name; this one stands ahead of microemu-jsr-120's on the class path.
 * Every SMS sent is printed on standard output. The session SMS (a field "a4") sent from a server
 * connection (sms://:PORT) is answered on that connection, after sms.delay milliseconds (default
 * 1000), with "<first word> <sms.verdict> 0 0 0 <score code>": the verdict defaults to 1 and the
 * score code is the session SMS's "e" field. With sms.fail=true every send fails.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private String port;
    private MessageListener listener;
    private final Vector inbox = new Vector();

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        String address = name.substring("sms://".length());
        if (address.startsWith(":")) {
            connection.port = address.substring(1);
        }
        return connection;
    }

    public Message newMessage(String type) {
        return newMessage(type, null);
    }

    public Message newMessage(String type, String address) {
        return new Text(address);
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        synchronized (inbox) {
            while (inbox.isEmpty()) {
                try {
                    inbox.wait();
                } catch (InterruptedException e) {
                    throw new IOException("interrupted");
                }
            }
            return (Message) inbox.remove(0);
        }
    }

    public void send(Message message) throws IOException {
        if (Boolean.getBoolean("sms.fail")) {
            throw new IOException("network unavailable");
        }
        String text = ((TextMessage) message).getPayloadText();
        System.out.println("SMS to " + message.getAddress() + ": " + text);
        if (port != null && (" " + text + " ").indexOf(" a4 ") >= 0) {
            answer(text);
        }
    }

    private void answer(String session) {
        final String reply = session.substring(0, session.indexOf(' ')) + " "
                + System.getProperty("sms.verdict", "1") + " 0 0 0 "
                + session.substring(session.lastIndexOf(" e") + 2);
        final long delay = Long.getLong("sms.delay", 1000).longValue();
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
                Text message = new Text("sms://server");
                message.setPayloadText(reply);
                synchronized (inbox) {
                    inbox.addElement(message);
                    inbox.notifyAll();
                }
                if (listener != null) {
                    listener.notifyIncomingMessage(Connection.this);
                }
            }
        }.start();
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String address;
        private String text;
        private final Date timestamp = new Date();

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
