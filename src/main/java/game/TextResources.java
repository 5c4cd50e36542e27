/*
 * Builds the game's text table once in the static initializer. Each public array holds two
 * entries, with English text at index 1, and the screens shown here read index 0. Only the eight
 * arrays outlive the initializer; the other strings are locals that end with it.
 */
package game;

public final class TextResources {
	public static int index = 0;
	/**
	 * final fixes only the array reference; any code that reaches an array can still reassign its
	 * entries.
	 */
	public static final String[] transferErrorMessages;
	public static final String[] smsSentMessages;
	public static final String[] startLabels;
	public static final String[] confirmMessages;
	public static final String[] creditMessages;
	public static final String[] chatDescriptions;
	public static final String[] downloadLabels;
	public static final String[] cancelLabels;
	static {
		String select = "Ch\u1ecdn";
		String select2 = "Select";
		String exit = "Tho\u00e1t";
		String exit2 = "Exit";
		String yes = "OK";
		String yes2 = "OK";
		String no = "Kh\u00f4ng";
		String no2 = "No";
		String notice = "Ch\u00fa \u00fd";
		String notice2 = "Notice";
		String confirmExit = "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u1ecfi tr\u00f2 ch\u01a1i?";
		String confirmExit2 = "Do you want to quit?";
		
		// Message for a failed SMS transfer, asking the player to retry later.
		transferErrorMessages = new String[]{ 
				"M\u1ea1ng di \u0111\u1ed9ng \u0111ang c\u00f3 v\u1ea5n \u0111\u1ec1 ho\u1eb7c qu\u00e1 t\u1ea3i, vui l\u00f2ng th\u1eed l\u1ea1i sau", 
				"There'r some problem when transfering SMS, please try again later!"
		};

		String error = "C\u00f3 l\u1ed7i";
		String error2 = "Error";
		String invalidSmsData = "Tin sai c\u00fa ph\u00e1p";
		String invalidSmsData2 = "SMS data is invalid";
		String sendingMessage = "\u0110ang g\u1eedi tin nh\u1eafn SMS";
		String sendingMessage2 = "Sending SMS";
		
		// Message for a sent SMS while the game waits for the server reply.
		smsSentMessages = new String[]{ 
				"\u0110\u00e3 g\u1eedi tin th\u00e0nh c\u00f4ng, \u0111ang ch\u1edd ph\u1ea3n h\u1ed3i t\u1eeb h\u1ec7 th\u1ed1ng \u0111\u1ec3 b\u1eaft \u0111\u1ea7u ch\u01a1i", 
				"Sent SMS success, now waiting for reply form server" 
		};
		
		String sendSmsSuccess = "\u0110\u00e3 g\u1eedi tin c\u1eadp nh\u1eadt k\u1ebft qu\u1ea3 th\u00e0nh c\u00f4ng, s\u1ebd c\u00f3 tin nh\u1eafn t\u1eeb h\u1ec7 th\u1ed1ng g\u1eedi v\u1ec1 cho b\u1ea1n";
		String sendSmsSuccess2 = "Confirm the result success, you will receive some SMS form server";
		String cantSendSms = "Kh\u00f4ng th\u1ec3 g\u1eedi tin SMS";
		String cantSendSms2 = "Can not send SMS";
		
		String startMessage = "M\u00e0n ch\u01a1i \u0111\u01b0\u1ee3c kh\u1edfi \u0111\u1ed9ng t\u1eeb h\u1ec7 th\u1ed1ng, n\u1ebfu b\u1ea1n chi\u1ebfn th\u1eafng, ph\u1ea7n th\u01b0\u1edfng c\u1ee7a b\u1ea1n s\u1ebd l\u00e0";
		String startMessage2 = "A game has started by server with reward:";
		
		// Start button label.
		startLabels = new String[]{ 
				"B\u1eaft \u0111\u1ea7u", 
				"Start" 
		};
		
		// Message asking the player to send a result-confirmation SMS.
		confirmMessages = new String[]{
				"B\u1ea1n ch\u01a1i th\u1eadt tuy\u1ec7t, vui l\u00f2ng g\u1eedi tin nh\u1eafn c\u1eadp nh\u1eadt k\u1ebft qu\u1ea3 \u0111\u1ebfn h\u1ec7 th\u1ed1ng \u0111\u1ec3 l\u1ea5y", 
				"Verry good, please send a confirm result SMS to get"
		};
		
		String congratulation = "Ch\u00fac m\u1eebng";
		String congratulation2 = "Congratulation";
		String challenge = "Th\u1eed th\u00e1ch";
		String challenge2 = "Challenge";
		String traning = "Luy\u1ec7n t\u1eadp";
		String traning2 = "Training";
		String about = "Th\u00f4ng tin";
		String about2 = "About";
		String chat = "Chat Nova"; 
		String chat2 = "Nova Chat";
		
		String more = "Game kh\u00e1c";
		String more2 = "More Games";
		
		// Credit line that HelpScreen.loadText wraps for display.
		creditMessages = new String[]{
				"Game \u0111\u01b0\u1ee3c cung c\u1ea5p b\u1edfi Example Studio.", 
				"This game was supplied by Example Studio."
		};

		String chatText = "Chat Nova";
		String chatText2 = "Nova Messenger";
		
		// Description of a chat application that MenuScreen3.loadItems wraps into its scrolling
		// page.
		chatDescriptions = new String[]{ 
				"Chat tr\u00ean \u0111i\u1ec7n tho\u1ea1i di \u0111\u1ed9ng v\u1edbi chi ph\u00ed c\u1ef1c th\u1ea5p, k\u1ebft n\u1ed1i Yahoo, chia s\u1ebd h\u00ecnh \u1ea3nh tr\u1ef1c ti\u1ebfp, t\u1eeb \u0111i\u1ec3n tr\u1ef1c tuy\u1ebfn...", 
				"Chat on mobile and PC with instant messages, instant pictures, instant dictionary..." 
		};

		String turnOnSounds = "B\u1ea1n mu\u1ed1n b\u1eadt \u00e2m thanh kh\u00f4ng ??";
		String turnOnSounds2 = "Do you want to start audio ??";
		
		// Left soft-key label on the MenuScreen3 page.
		downloadLabels = new String[]{ 
				"T\u1ea3i v\u1ec1", 
				"Download" 
		};
		
		// Back label used by HelpScreen, MenuScreen3 and RaceLayout.
		cancelLabels = new String[]{ 
				"Tr\u1edf l\u1ea1i", 
				"Cancel" 
		};
	}
}
