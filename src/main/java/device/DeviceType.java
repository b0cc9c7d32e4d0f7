package device;

/** The kinds of device, told apart by their category. */
public enum DeviceType {
    LOCK, BATCAM, PANOCAM, DOOR_BELL, IPCAM
}
