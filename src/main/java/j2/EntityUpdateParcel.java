/*
 * Holds an entity id, an attribute id and a string value, compares and hashes on all three, and
 * writes them to a parcel as fields 2, 3 and 4, the two bytes through c_2.e and the string through
 * c_2.l.
 */
package j2;

import android.os.Parcel;
import android.os.Parcelable;

import u1.c_2;

public final class EntityUpdateParcel extends u1.a_2 {

  public static final Parcelable.Creator<EntityUpdateParcel> CREATOR
      = new EntityUpdateParcelCreator();
  private byte entityId;
  private final byte attributeId;
  private final String value;

  public EntityUpdateParcel(byte entityId, byte attributeId, String value) {

    this.entityId = entityId;
    this.attributeId = attributeId;
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    EntityUpdateParcel other = (EntityUpdateParcel) obj;
    return entityId == other.entityId &&
        attributeId == other.attributeId &&
        value.equals(other.value);
  }

  @Override
  public final int hashCode() {
    // Starts from entityId and folds in each field with multiplier 31; for entityId 1, attributeId
    // 2 and value "a" (hash 97): (1+31)*31+2 = 994, then 994*31+97 = 30911.
    int hash = entityId;
    hash = (hash + 31) * 31 + attributeId;
    hash = hash * 31 + value.hashCode();
    return hash;
  }

  @Override
  public final String toString() {
    byte entity = entityId;
    byte attribute = attributeId;
    String text = value;
    // The fixed 73 plus the value's length only sets the builder's starting capacity, which still
    // grows if needed; String.valueOf keeps a null value from throwing here.
    StringBuilder builder = new StringBuilder(
        73 + String.valueOf(text).length());

    builder.append("AmsEntityUpdateParcelable{" +
            ", mEntityId=");
    builder.append(entity);
    builder.append(", mAttributeId=");
    builder.append(attribute);
    builder.append(", mValue='");
    builder.append(text);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = c_2.a(parcel);

    c_2.e(parcel, 2, entityId);
    c_2.e(parcel, 3, attributeId);
    c_2.l(parcel, 4, value, false);

    c_2.b(parcel, start);
  }
}
