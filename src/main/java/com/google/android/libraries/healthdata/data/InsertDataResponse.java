package com.google.android.libraries.healthdata.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.common.collect.ImmutableList;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;
import com.google.common.base.Preconditions;
import com.google.android.libraries.healthdata.internal.RowBuffer;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** {@link Data} insertion response. */
public final class InsertDataResponse extends AbstractSafeParcelable {

  public final List<String> sampleUids;
  public final List<String> intervalUids;
  public final List<String> seriesUids;

  public static final Parcelable.Creator<InsertDataResponse> CREATOR = new InsertDataResponseCreator();

  /**
   * Converts a list of UIDs to the table with the mandatory UID column.
   */
  public static ParcelableDataList toTable(List<String> uids) {
    // Builds a single-column "uid" table with one row per UID, in list order. An empty list gives
    // a table with no rows.
    RowBuffer buffer = ParcelableDataList.newRowBuffer(new String[]{"uid"});
    for (String uid : uids) {
      ContentValues row = new ContentValues();
      row.put("uid", uid);
      buffer.addRow(row);
    }
    return buffer.toCursor();
  }

  /**
   * Converts a table with the mandatory UID column to the list of UIDs.
   */
  public static List<String> toUidList(ParcelableDataList table) {
    // A missing table yields an empty list, so an absent parcel field and an empty table decode
    // alike.
    if (table == null) {
      return Collections.emptyList();
    }
    // The table must still be open. It is closed after reading, so converting the same table a
    // second time fails this check.
    Preconditions.checkState(!table.isClosed());
    List<String> result = new ArrayList<>(table.rowCount);
    for (int position = 0; position < table.rowCount; position++) {
      result.add(
          table.getString(
              "uid", position, table.getWindowIndex(position)));
    }
    table.close();
    return Collections.unmodifiableList(result);
  }

  /**
   * Creates a new instance of an {@link InsertDataResponse}.
   *
   * @param sampleUids UIDs of data inserted by InsertDataRequest.getSampleDataList.
   */
  public InsertDataResponse(
      ParcelableDataList sampleUids,
      ParcelableDataList intervalUids,
      ParcelableDataList seriesUids) {
    // toUidList reads and closes each table, and the resulting lists are unmodifiable.
    this.sampleUids = toUidList(sampleUids);
    this.intervalUids = toUidList(intervalUids);
    this.seriesUids = toUidList(seriesUids);
  }

  /** Returns UIDs of sample data inserted by InsertDataRequest.getSampleDataList. */
  public List<String> getSampleUids() {
    return sampleUids;
  }

  /** Returns UIDs of interval data inserted by InsertDataRequest.getIntervalDataList. */
  public List<String> getIntervalUids() {
    return intervalUids;
  }

  /** Returns UIDs of series data inserted by InsertDataRequest.getSeriesDataList. */
  public List<String> getSeriesUids() {
    return seriesUids;
  }

  /**
   * Builder for {@link InsertDataResponse}.
   */
  public static final class Builder {

    public final ImmutableList.Builder<String> sampleUidBuilder = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<String> intervalUidBuilder = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<String> seriesUidBuilder = new ImmutableList.Builder<>();

    public static ImmutableList.Builder<String> sampleUidBuilderOf(Builder builder) {
      return builder.sampleUidBuilder;
    }

    public static ImmutableList.Builder<String> intervalUidBuilderOf(Builder builder) {
      return builder.intervalUidBuilder;
    }

    public static ImmutableList.Builder<String> seriesUidBuilderOf(Builder builder) {
      return builder.seriesUidBuilder;
    }

    /** Adds the UID of sample data inserted by InsertDataRequest.getSampleDataList. */
    public Builder addSampleUid(String sampleUid) {
      // Null or empty UIDs are rejected before anything is added. Duplicates are kept.
      Preconditions.checkArgument(
          !Strings.isNullOrEmpty(sampleUid), "Sample UID can not be null or empty");
      sampleUidBuilder.add(sampleUid);
      return this;
    }

    /** Adds the UID of interval data inserted by InsertDataRequest.getIntervalDataList. */
    public Builder addIntervalUid(String intervalUid) {
      Preconditions.checkArgument(
          !Strings.isNullOrEmpty(intervalUid), "Interval UID can not be null or empty");
      intervalUidBuilder.add(intervalUid);
      return this;
    }

    /** Adds the UID of series data inserted by InsertDataRequest.getSeriesDataList. */
    public Builder addSeriesUid(String seriesUid) {
      Preconditions.checkArgument(
          !Strings.isNullOrEmpty(seriesUid), "Series UID can not be null or empty");
      seriesUidBuilder.add(seriesUid);
      return this;
    }

    /** Returns a new {@link InsertDataResponse}. */
    public InsertDataResponse build() {
      return new InsertDataResponse(this, null);
    }

  }

  /** Returns a new {@link Builder} for an {@link InsertDataResponse}. */
  public static Builder builder() {
    return new Builder();
  }

  // Builds the response from the UID lists collected by the builder.
  public InsertDataResponse(Builder builder, InsertDataResponseConstructorTag unused) {
    this.sampleUids = Collections.unmodifiableList(Builder.sampleUidBuilderOf(builder).build());
    this.intervalUids = Collections.unmodifiableList(Builder.intervalUidBuilderOf(builder).build());
    this.seriesUids = Collections.unmodifiableList(Builder.seriesUidBuilderOf(builder).build());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All three lists always go out as "uid" tables under ids 1 to 3, even when empty, and the
    // creator reads the same ids back.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    flags |= Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
    SafeParcelWriter.writeParcelable(dest, 1, toTable(sampleUids), flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, toTable(intervalUids), flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, toTable(seriesUids), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InsertDataResponse)) {
      return false;
    }
    InsertDataResponse that = (InsertDataResponse) o;
    // The lists compare element by element, so UID order matters for equality.
    return Objects.equals(sampleUids, that.sampleUids)
        && Objects.equals(intervalUids, that.intervalUids)
        && Objects.equals(seriesUids, that.seriesUids);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {sampleUids, intervalUids, seriesUids});
  }

}
