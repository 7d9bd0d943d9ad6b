// Stand-in for media3 DeviceInfo (obfuscated g0.o_2); only a listener parameter type.
package androidx.media3.common;

public final class DeviceInfo {
}
