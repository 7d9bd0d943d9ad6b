// Stand-in for a media3 value type, probably TrackSelectionParameters, under a renamed name (player.SettingsInfo); only a listener parameter type.
package player;

public class SettingsInfo {
}
