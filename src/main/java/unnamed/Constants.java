package unnamed;

/**
 * Constants of the RPC payload protocol.
 */
public final class Constants {

    /**
     * The server's RSA public key (X.509, Base64) that PayloadCodec seals each request's DES key
     * with. This one belongs to the stand-in server of stubs/ (stubs/stubserver/RpcStub.java).
     */
    public static final String ENCRYPT_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8GLh2bWm4EtNtZ2xlh52ahTGrWs46pNB07/0AbwQYqpLM6I9TuNRNVFgtzS1IdCNMW2NeXR0UGU2yV0CJ+CAwihDX+x+2Q+qIWx902lzurbxHbK20Gve08CTQH/KsmOyHwEX6Fep6p4ZG2LVju69lH21fS+MrA5uJsE2DGI86OQIDAQAB";

    private Constants() {
    }
}
