// Stand-in for a media3 value type, probably AudioAttributes, under a renamed name (player.AudioSettings); only a listener parameter type.
package player;

public class AudioSettings {
}
