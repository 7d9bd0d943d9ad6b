// Stand-in for media3 DeviceInfo under a renamed name (player.DeviceDetails), a second copy of
// androidx.media3.common.DeviceInfo; only a listener parameter type.
package player;

public class DeviceDetails {
}
