/*
 * Tests the crypto and protobuf support code. It checks a key-format message's wire encoding and
 * the validation of prefixed keys. It registers key managers so that keysets parse and then
 * serialize back byte for byte. It also checks CMAC subkey doubling and padding, and a schema that
 * builds, sizes, writes, merges and freezes unknown protobuf fields. CryptoRegistry.registerAll
 * has to run before the round-trip test generates or parses a keyset.
 */
package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.Bytes;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.Test;

public class CryptoPiecesTest {

    /**
     * Prefixing "01" keeps leading zero bytes and stops BigInteger from adding a sign byte, and
     * that first byte is then dropped. For "00ff", "0100ff" gives {1, 0, -1}, so the result is {0,
     * -1}.
     */
    private static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return java.util.Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void keyFormatSurvivesAWireRoundTrip() throws Exception {
        KeyFormat format = KeyFormat.newBuilder().setKeySize(32).build();
        ByteString bytes = format.toByteString();
        // 0x10 is the tag for field 2 as a varint (2 << 3 | 0), followed by the value 32.
        assertEquals(ByteString.copyFrom(new byte[] {0x10, 32}), bytes);
        assertEquals(32, KeyFormat.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry()).getKeySize());
    }

    @Test
    public void prefixedKeyNeedsAnIdExactlyWhenPrefixed() throws Exception {
        String url = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        // A RAW prefix must come with no id and a TINK prefix must come with one. Either mismatch
        // throws.
        assertThrows(GeneralSecurityException.class, () -> PrefixedKey.create(url, null, null, OutputPrefixType.RAW, 5));
        assertThrows(GeneralSecurityException.class, () -> PrefixedKey.create(url, null, null, OutputPrefixType.TINK, null));
        PrefixedKey key = PrefixedKey.create(url, null, null, OutputPrefixType.TINK, 5);
        // The object identifier is the type URL's ASCII bytes.
        assertEquals(Bytes.copyFrom(url.getBytes(StandardCharsets.US_ASCII)), key.getObjectIdentifier());
        assertNull(PrefixedKey.create(url, null, null, OutputPrefixType.RAW, null).getIdRequirement());
    }

    @Test
    public void registeredKeysetsRoundTripAndGarbageIsRefused() throws Exception {
        // Registration comes first so the generated key carries the registered AEAD type URL and
        // the keyset can be read back.
        CryptoRegistry.registerAll();
        KeysetHandle handle = KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM"));
        Keyset keyset = CleartextKeysetHandle.getKeyset(handle);
        assertEquals(CryptoRegistry.aeadKeyTypeUrl, keyset.getKey(0).getKeyData().getTypeUrl());
        byte[] data = keyset.toByteArray();

        KeyHandle read = ProtoKeysetHelper.parseKeyset(() -> data);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ProtoKeysetHelper.writeKeyset(read, written::write);
        // Parsing and then writing must reproduce the original bytes exactly.
        assertArrayEquals(data, written.toByteArray());
        Aead aead = CleartextKeysetHandle.parseFrom(written.toByteArray()).getPrimitive(Aead.class);
        // A primitive built from the rewritten keyset decrypts what the original handle encrypted,
        // which shows the key material survived the round trip.
        assertArrayEquals(data, aead.decrypt(handle.getPrimitive(Aead.class).encrypt(data, null), null));

        assertThrows(GeneralSecurityException.class, () -> ProtoKeysetHelper.parseKeyset(() -> new byte[] {1, 2, 3}));
    }

    @Test
    public void cmacSubkeysFollowRfc4493() {
        // Each doubleBlock call derives the next subkey from the previous value, so applying it to
        // K1 gives K2.
        byte[] k1 = CmacUtil.doubleBlock(hex("7df76b0c1ab899b33e42f047b91b546f"));
        assertArrayEquals(hex("fbeed618357133667c85e08f7236a8de"), k1);
        assertArrayEquals(hex("f7ddac306ae266ccf90bc11ee46d513b"), CmacUtil.doubleBlock(k1));
        // pad fills a short block with a 0x80 byte followed by zeros up to 16 bytes. A full
        // 16-byte block is refused, and doubleBlock needs exactly 16 bytes.
        assertArrayEquals(hex("01028000000000000000000000000000"), CmacUtil.pad(new byte[] {1, 2}));
        assertThrows(IllegalArgumentException.class, () -> CmacUtil.pad(new byte[16]));
        assertThrows(IllegalArgumentException.class, () -> CmacUtil.doubleBlock(new byte[15]));
    }

    @Test
    public void unknownFieldsAreWrittenInWireFormat() throws Exception {
        UnknownFieldSetSchema schema = new UnknownFieldSetSchema();
        GeneratedMessage message = new GeneratedMessage();
        UnknownFields fields = schema.getMutableUnknownFields(message);
        // A message with no unknown fields gets a fresh mutable set, not the shared default.
        assertNotSame(UnknownFields.getDefaultInstance(), fields);
        schema.addVarint(fields, 1, 150);
        schema.addLengthDelimited(fields, 2, ByteString.copyFromUtf8("ab"));
        schema.addFixed32(fields, 3, 1);
        UnknownFields group = schema.empty();
        schema.addVarint(group, 5, 1);
        schema.addGroup(fields, 4, group);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        schema.writeTo(fields, new MapEntryWriter(out));
        out.flush();
        // The expected bytes decode as follows. 0x08 is field 1 as a varint, and 150 encodes as
        // 0x96 0x01. 0x12 is field 2, length-delimited, with length 2 and then "ab". 0x1d is field
        // 3 as fixed32, holding 1 in little-endian order. 0x23 starts group 4, 0x28 1 is field 5
        // as a varint, and 0x24 ends the group.
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01, 0x12, 2, 'a', 'b', 0x1d, 1, 0, 0, 0, 0x23, 0x28, 1, 0x24},
                bytes.toByteArray());
        // The computed size must match the 16 bytes actually written.
        assertEquals(bytes.size(), schema.getSerializedSize(fields));

        // an empty destination is replaced by a new set, never the shared default
        UnknownFields merged = schema.merge(UnknownFields.getDefaultInstance(), fields);
        assertEquals(fields, merged);
        assertNotSame(fields, merged);
        // Merging an empty source returns the destination itself.
        assertSame(fields, schema.merge(fields, UnknownFields.getDefaultInstance()));

        schema.makeImmutable(message);
        // makeImmutable on the owning message freezes its set, so later adds throw. The shared
        // default also rejects a merge.
        assertThrows(UnsupportedOperationException.class, () -> schema.addVarint(fields, 6, 1));
        assertThrows(UnsupportedOperationException.class, () -> UnknownFields.getDefaultInstance().merge(merged));
    }

    @Test
    public void sharedExtensionRegistryFindsNothing() {
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        // getInstance returns one shared registry, and that registry holds no extension for
        // KeyFormat.
        assertSame(registry, ExtensionRegistry.getInstance());
        assertNull(registry.findExtension(KeyFormat.getDefaultInstance(), 1));
    }
}
