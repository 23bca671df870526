package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

import java.time.Instant;
import java.time.LocalDateTime;

/**
 * Helper class for building {@link AggregatedData} objects.
 *
 * @param <B> Builder type.
 * @param <D> DataType type.
 * @param <T> {@link AggregatedData} type.
 */
public abstract class AbstractAggregatedDataBuilder<
    B extends AbstractAggregatedDataBuilder<B, D, T>,
    D extends DataType,
    T extends AggregatedData<D>> {

  /**
   * Collects the interval bounds. build() turns them into timeSpec.
   */
  public final TimeSpec.Builder timeSpecBuilder = TimeSpec.builder();
  public final D dataType;
  public TimeSpec timeSpec;

  public AbstractAggregatedDataBuilder(D dataType) {
    this.dataType = dataType;
  }

  public abstract B getThis();

  public abstract T getBuiltInstance();

  /**
   * Needs a complete pair, both Instants or both LocalDateTimes. A single bound fails here, before
   * timeSpecBuilder.build() checks the order.
   */
  public T build() {
    Preconditions.checkState(
        timeSpecBuilder.isInstantTimePairSet() || timeSpecBuilder.isLocalDateTimePairSet(),
        "Either (startTime, endTime) pair or "
            + "(startLocalDateTime, endLocalDateTime) pair must be set.");

    // Can still fail here if start is not strictly before end. timeSpec is assigned only when that
    // passes, so getBuiltInstance reads the checked value.
    timeSpec = timeSpecBuilder.build();

    return getBuiltInstance();
  }

  /**
   * Sets the start time of an interval, encompassing all aggregated data.
   *
   * <p>The time defined by this method must be earlier than end time, defined by {@link
   * #setEndTime}.
   */
  public B setStartTime(Instant startTime) {
    timeSpecBuilder.setStartTime(startTime);
    return getThis();
  }

  /**
   * Sets the end time of an interval, encompassing all aggregated data.
   *
   * <p>The time defined by this method must be later than start time, defined by {@link
   * #setStartTime}.
   */
  public B setEndTime(Instant endTime) {
    timeSpecBuilder.setEndTime(endTime);
    return getThis();
  }

  /**
   * Sets the start localized date-time of an interval, encompassing all aggregated data.
   *
   * <p>The time defined by this method must be earlier than end time, defined by {@link
   * #setEndLocalDateTime}.
   */
  public B setStartLocalDateTime(LocalDateTime startLocalDateTime) {
    timeSpecBuilder.setStartLocalDateTime(startLocalDateTime);
    return getThis();
  }

  /**
   * Sets the end localized date-time of an interval, encompassing all aggregated data.
   *
   * <p>The time defined by this method must be later than start time, defined by {@link
   * #setStartLocalDateTime}.
   */
  public B setEndLocalDateTime(LocalDateTime endLocalDateTime) {
    timeSpecBuilder.setEndLocalDateTime(endLocalDateTime);
    return getThis();
  }

  /**
   * Checks the input {@link AggregatedValue} data type matches this {@link AggregatedData}.
   *
   * @param aggregatedValue the {@link AggregatedValue} to be aggregated.
   */
  public void checkDataTypesMatch(AggregatedValue aggregatedValue) {
    // Compares DataType with equals. A value whose type differs from this builder's type is
    // rejected, even when the field layouts are the same.
    Preconditions.checkArgument(
        aggregatedValue.getDataType().equals(dataType),
        "DataTypes mismatch between AggregatedData(%s) and AggregatedValue(%s)",
        dataType.getName(),
        aggregatedValue.getDataType().getName());
  }
}
