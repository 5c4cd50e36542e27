package unnamed;

/**
 * Names and SMS settings of the game and its server.
 */
public final class Config {
   public static final String appName = "DUATHU";
   public static final String smsKeyword = "DUATHU";
   public static final String productCode = "AR01";
   public static final String partner = "ZETA";
   /** The game server's SMS address; replies come back to smsPort. */
   public static final String smsServer = "sms://8777";
   public static final String smsPort = "16688";
}
