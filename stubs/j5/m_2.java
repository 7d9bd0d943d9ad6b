// Stand-in for Gson's internal ObjectConstructor (obfuscated): q() = construct.
package j5;

public interface m_2 {
    Object q();
}
