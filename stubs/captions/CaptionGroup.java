// Stand-in for media3 CueGroup under its renamed name (captions.CaptionGroup); only a listener
// parameter type.
package captions;

public class CaptionGroup {
}
