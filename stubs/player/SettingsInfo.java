// Stand-in for media3 TrackSelectionParameters under a renamed name (player.SettingsInfo), a second
// copy of androidx.media3.common.TrackSelectionParameters; only a listener parameter type.
package player;

public class SettingsInfo {
}
