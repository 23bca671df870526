package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Preconditions;

import java.time.Instant;
import java.time.LocalDateTime;

/**
 * Helper class for constructing instances of {@link DataSet}.
 *
 * @param <B> Builder type.
 * @param <D> Data type.
 * @param <S> DataSet type.
 * @param <T> DataType type.
 */
public abstract class AbstractDataSetBuilder<
    B extends AbstractDataSetBuilder<B, D, S, T>,
    D extends Data<T>,
    S extends DataSet<T, D>,
    T extends DataType> {

  /**
   * Holds added data in insertion order. Every element has passed the type check in addData.
   */
  public final ImmutableList.Builder<D> dataBuilder = new ImmutableList.Builder<>();
  public final TimeSpec.Builder timeSpecBuilder = TimeSpec.builder();

  public final T dataType;
  public TimeSpec timeSpec;

  public AbstractDataSetBuilder(T dataType) {
    this.dataType = dataType;
  }

  public abstract B getThis();

  public abstract S getBuiltInstance();

  public B addData(D data) {

    // If dataType is null, the message shows "unset". The check then fails for every element,
    // because data.getDataType().equals(null) is false.
    Preconditions.checkArgument(
        data.getDataType().equals(dataType),
        "DataTypes mismatch between DataSet(%s) and Data(%s)",
        dataType == null ? "unset" : dataType.getName(),
        data.getDataType().getName());

    dataBuilder.add(data);
    return getThis();
  }

  /**
   * Builds the instance.
   *
   * @return an instance built.
   */
  public S build() {
    // The ordering checks run inside timeSpecBuilder.build(). A reversed pair fails there, before
    // the open-ended check below.
    timeSpec = timeSpecBuilder.build();

    // Rejected when isOpenEnded() is true. timeSpec has already been assigned at this point, even
    // if this check fails.
    Preconditions.checkState(!timeSpec.isOpenEnded(), "Start or end time needs to be defined.");

    return getBuiltInstance();
  }

  /**
   * Sets the start {@link Instant} of an interval, encompassing all time-dependant {@link DataSet}.
   *
   * <p>The time defined by this method must be earlier then end time, defined by {@link
   * #setEndTime}.
   *
   * @param startTime Instant of the start time.
   * @return {@link B}.
   */
  public B setStartTime(Instant startTime) {
    // Instants and LocalDateTimes cannot be mixed. After setting a LocalDateTime bound, this call
    // fails inside timeSpecBuilder.
    timeSpecBuilder.setStartTime(startTime);
    return getThis();
  }

  /**
   * Sets the end {@link Instant} of an interval, encompassing all time-dependant {@link DataSet}.
   *
   * <p>The time defined by this method must be later than start time, defined by {@link
   * #setStartTime}.
   *
   * @param endTime Instant of the end time..
   * @return {@link B}.
   */
  public B setEndTime(Instant endTime) {
    timeSpecBuilder.setEndTime(endTime);
    return getThis();
  }

  /**
   * Sets the start {@link LocalDateTime} of an interval, encompassing all time-dependant {@link
   * DataSet}.
   *
   * <p>The time defined by this method must be earlier then end time, defined by {@link
   * #setEndLocalDateTime}.
   *
   * @param startLocalDateTime {@link LocalDateTime} of the start time.
   * @return {@link B}.
   */
  public B setStartLocalDateTime(LocalDateTime startLocalDateTime) {
    timeSpecBuilder.setStartLocalDateTime(startLocalDateTime);
    return getThis();
  }

  /**
   * Sets the end {@link LocalDateTime} of an interval, encompassing all time-dependant {@link
   * DataSet}.
   *
   * <p>The time defined by this method must be later than start time, defined by {@link
   * #setStartLocalDateTime}.
   *
   * @param endLocalDateTime {@link LocalDateTime} of the end time.
   * @return {@link B}.
   */
  public B setEndLocalDateTime(LocalDateTime endLocalDateTime) {
    timeSpecBuilder.setEndLocalDateTime(endLocalDateTime);
    return getThis();
  }
}
