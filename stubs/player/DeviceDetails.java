// Stand-in for a media3 value type, probably DeviceInfo, under a renamed name (player.DeviceDetails); only a listener parameter type.
package player;

public class DeviceDetails {
}
