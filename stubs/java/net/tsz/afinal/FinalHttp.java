// Stand-in for afinal's net.tsz.afinal.FinalHttp (HTTP client; not on Maven Central). The app only creates one.
package net.tsz.afinal;

public class FinalHttp {
    public FinalHttp() {
    }
}
