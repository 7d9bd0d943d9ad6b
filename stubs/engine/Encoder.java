// Stand-in for an unknown SDK singleton, only ever built.
package engine;

public class Encoder {
}
