package fenvarel;

public final class Manifest {
  /**
   * Holds the permission name used for cloud messaging.
   */
  public static final class permission {
    /**
     * Permission required to receive messages from Google Cloud Messaging
     */
    public static final java.lang.String C2D_MESSAGE = "iosx.app.toptone.permission.C2D_MESSAGE";
  }
}
