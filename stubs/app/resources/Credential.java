// Stand-in for Tencent Cloud speech recognition's LocalCredentialProvider (com.tencent.aai:aai) under the name the app uses.
package app.resources;

/** The secret key requests would be signed with. */
public class Credential {
    public final String secretKey;

    public Credential(String secretKey) {
        this.secretKey = secretKey;
    }
}
