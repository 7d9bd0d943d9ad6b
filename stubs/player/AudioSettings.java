// Stand-in for media3 AudioAttributes under a renamed name (player.AudioSettings), a second copy of
// androidx.media3.common.AudioAttributes; only a listener parameter type.
package player;

public class AudioSettings {
}
