// Stand-in for an obfuscated gms measurement internal: d() is its only known member.
package com.google.android.gms.internal.measurement;

public class U1_2 {
    public void d() {
    }
}
