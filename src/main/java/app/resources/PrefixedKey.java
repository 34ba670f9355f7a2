/*
 * Holds a key's type URL, parameters, key material type, output prefix type and id requirement,
 * plus the type URL as Bytes for getObjectIdentifier. The static create method checks that the id
 * requirement agrees with the prefix type before constructing. The public constructor skips that
 * check.
 */
package app.resources;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

public final class PrefixedKey implements Serialization {
  public final KeyData.KeyMaterialType keyMaterialType;
  public final Parameters parameters;
  /**
   * Null exactly when the prefix type is RAW, provided the key came from create.
   */
  public final Integer idRequirement;
  public final Bytes objectIdentifier;
  public final String typeUrl;
  public final OutputPrefixType outputPrefixType;

  public static PrefixedKey create(
      String url,
      Parameters parameters,
      KeyData.KeyMaterialType keyMaterialType,
      OutputPrefixType outputPrefixType,
      Integer idRequirement)
      throws GeneralSecurityException {
    // RAW keys must have no id requirement, and every other prefix type must have one. Example:
    // RAW with 5 throws, RAW with null passes, and a non-RAW type with null throws.
    if (outputPrefixType == OutputPrefixType.RAW) {
      if (idRequirement != null) {
        throw new GeneralSecurityException(
            "Keys with output prefix type raw should not have an id requirement.");
      }
    } else if (idRequirement == null) {
      throw new GeneralSecurityException(
          "Keys with output prefix type different from raw should have an id requirement.");
    }
    return new PrefixedKey(url, parameters, keyMaterialType, outputPrefixType, idRequirement);
  }

  public PrefixedKey(
      String url,
      Parameters parameters,
      KeyData.KeyMaterialType keyMaterialType,
      OutputPrefixType outputPrefixType,
      Integer idRequirement) {
    this.typeUrl = url;
    // The objectIdentifier wraps the type URL, not any key material.
    this.objectIdentifier = Util.toBytesFromPrintableAscii(url);
    this.parameters = parameters;
    this.keyMaterialType = keyMaterialType;
    this.outputPrefixType = outputPrefixType;
    this.idRequirement = idRequirement;
  }

  @Override
  public Bytes getObjectIdentifier() {
    return objectIdentifier;
  }

  public Integer getIdRequirement() {
    return idRequirement;
  }

  public KeyData.KeyMaterialType getKeyMaterialType() {
    return keyMaterialType;
  }

  public OutputPrefixType getOutputPrefixType() {
    return outputPrefixType;
  }

  public String getTypeUrl() {
    return typeUrl;
  }

  public Parameters getParameters() {
    return parameters;
  }
}
