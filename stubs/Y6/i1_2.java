// Stand-in for gRPC's ManagedChannelImplBuilder.ChannelBuilderDefaultPortProvider (obfuscated):
// d() = getDefaultPort.
package Y6;

public interface i1_2 {
    int d();
}
