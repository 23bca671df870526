package app.watch.privacy;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import watch.data.DataSourceKey;
import watch.data.DataValue;

public class MoonphaseModel extends BaseModel
{
    private static final String TAG = "Watch:Moonphase";

    public int phaseIndex;
    public String phaseName;
    public double julianDay;
    public double moonAge;

    /**
     * Each row is one periodic term for phases 0, 2 and 4. Column 0 is the coefficient for phases
     * 0 and 4 and column 1 the one for phase 2. Column 2 is how many times the coefficient is
     * multiplied by eccentricity. Columns 3 to 6 multiply moonPath, solarAnomaly, lunarAnomaly
     * and ascNodeLNG. The loop reads exactly 25 rows.
     */
    public static final double[][] lunarTermsPrimary = new double[][]
    {
        {-0.40720, -0.40614, 0, 0, 0, 1, 0},
        {0.17241, 0.17302, 1, 0, 1, 0, 0},
        {0.01608, 0.01614, 0, 0, 0, 2, 0},
        {0.01039, 0.01043, 0, 2, 0, 0, 0},
        {0.00739, 0.00734, 1, 0, -1, 1, 0},
        {-0.00514, -0.00515, 1, 0, 1, 1, 0},
        {0.00208, 0.00209, 2, 0, 2, 0, 0},
        {-0.00111, -0.00111, 0, -2, 0, 1, 0},
        {-0.00057, -0.00057, 0, 2, 0, 1, 0},
        {0.00056, 0.00056, 1, 0, 1, 2, 0},
        {-0.00042, -0.00042, 0, 0, 0, 3, 0},
        {0.00042, 0.00042, 1, 2, 1, 0, 0},
        {0.00038, 0.00038, 1, -2, 1, 0, 0},
        {-0.00024, -0.00024, 1, 0, -1, 2, 0},
        {-0.00017, -0.00017, 0, 0, 0, 0, 1},
        {-0.00007, -0.00007, 0, 0, 2, 1, 0},
        {0.00004, 0.00004, 0, -2, 0, 2, 0},
        {0.00004, 0.00004, 0, 0, 3, 0, 0},
        {0.00003, 0.00003, 0, -2, 1, 1, 0},
        {0.00003, 0.00003, 0, 2, 0, 2, 0},
        {-0.00003, -0.00003, 0, 2, 1, 1, 0},
        {0.00003, 0.00003, 0, 2, -1, 1, 0},
        {-0.00002, -0.00002, 0, -2, -1, 1, 0},
        {-0.00002, -0.00002, 0, 0, 1, 3, 0},
        {0.00002, 0.00002, 0, 0, 0, 4, 0}
    };

    /**
     * Same layout for the other phases, without a phase-2 column: coefficient, eccentricity
     * power, then the four angle multipliers. The loop reads exactly 25 rows.
     */
    public static final double[][] lunarTermsSecondary = new double[][]
    {
        {-0.62801, 0, 0, 0, 1, 0},
        {0.17172, 1, 0, 1, 0, 0},
        {-0.01183, 1, 0, 1, 1, 0},
        {0.00862, 0, 0, 0, 2, 0},
        {0.00804, 0, 2, 0, 0, 0},
        {0.00454, 1, 0, -1, 1, 0},
        {0.00204, 2, 0, 2, 0, 0},
        {-0.00180, 0, -2, 0, 1, 0},
        {-0.00070, 0, 2, 0, 1, 0},
        {-0.00040, 0, 0, 0, 3, 0},
        {-0.00034, 1, 0, -1, 2, 0},
        {0.00032, 1, 2, 1, 0, 0},
        {0.00032, 1, -2, 1, 0, 0},
        {-0.00028, 2, 0, 2, 1, 0},
        {0.00027, 1, 0, 1, 2, 0},
        {-0.00017, 0, 0, 0, 0, 1},
        {-0.00005, 0, -2, -1, 1, 0},
        {0.00004, 0, 2, 0, 2, 0},
        {-0.00004, 0, 2, 1, 1, 0},
        {0.00004, 0, 0, -2, 1, 0},
        {0.00003, 0, -2, 1, 1, 0},
        {0.00003, 0, 0, 3, 0, 0},
        {0.00002, 0, -2, 0, 2, 0},
        {0.00002, 0, 2, -1, 1, 0},
        {-0.00002, 0, 0, 1, 3, 0}
    };

    /**
     * Each row gives an angle in degrees: column 0, plus column 1 times kFinal, plus column 2
     * times kFinal cubed. Rows pair by index with additiveAmplitudes, so both must keep 14
     * entries.
     */
    public static final double[][] additiveTerms = new double[][]
    {
        {299.77, 0.107408, -0.009173},
        {251.88, 0.016321, 0},
        {251.83, 26.651886, 0},
        {349.42, 36.412478, 0},
        {84.66, 18.206239, 0},
        {141.74, 53.303771, 0},
        {207.14, 2.453732, 0},
        {154.84, 7.306860, 0},
        {34.52, 27.261239, 0},
        {207.19, 0.121824, 0},
        {291.34, 1.844379, 0},
        {161.72, 24.198154, 0},
        {239.56, 25.513099, 0},
        {331.55, 3.592518, 0}
    };

    public static final double[] additiveAmplitudes = new double[]
    {
        0.000325,
        0.000165,
        0.000164,
        0.000126,
        0.000110,
        0.000062,
        0.000060,
        0.000056,
        0.000047,
        0.000042,
        0.000040,
        0.000037,
        0.000035,
        0.000023
    };

    public double[] phaseTimes = new double[5];

    public MoonphaseModel(Context context, ModelHost host)
    {
        super(context, host);
    }

    @Override
    public DataSourceKey getFirstKey()
    {
        return DataSourceKey.MOONPHASE;
    }

    @Override
    public DataSourceKey getLastKey()
    {
        return DataSourceKey.MOONPHASE_MAX;
    }

    @Override
    public void onConnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onConnected");

        phaseTimes[0] = 0.0;
        phaseTimes[1] = 0.0;
        phaseTimes[2] = 0.0;
        phaseTimes[3] = 0.0;
        phaseTimes[4] = 0.0;
        updatePhase();
    }

    @Override
    public void onResume()
    {
        if (isConnected())
        {
            updatePhase();
        }
    }

    @Override
    public void onTimeChanged()
    {
        if (isConnected())
        {
            updatePhase();
        }
    }

    public static final String[] phaseNames = {"New Moon", "Waxing Crescent", "First Quarter",
        "Waxing Gibbous", "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};

    /**
     * Finds the lunation that holds at the face's time, with the times of its new moon, quarters, full moon and
     * next new moon in phaseTimes. The position (served from moonAge) is the moon's age in whole
     * days. A principal phase holds for the 12 hours around its time; the days between take the
     * phase in between.
     */
    public void updatePhase()
    {
        double now = host.currentTimeMillis() / 1000.0;
        julianDay = now / 86400.0 + 2440587.5;
        // From the mean lunation, steps back while its new moon is after now and forward while
        // the next new moon is not.
        double k = Math.floor((julianDay - 2451550.09765) / 29.530588853);
        for (double step = 0; ; k += step)
        {
            for (int phase = 0; phase < 5; phase++)
            {
                phaseTimes[phase] = computeMoonPhase(k, phase, 1);
            }
            step = phaseTimes[0] > now ? -1 : phaseTimes[4] <= now ? 1 : 0;
            if (step == 0)
            {
                break;
            }
        }

        int index = 0;
        for (int phase = 0; phase < 4; phase++)
        {
            if (now < phaseTimes[phase + 1])
            {
                index = now - phaseTimes[phase] < 21600 ? 2 * phase
                    : phaseTimes[phase + 1] - now < 21600 ? (2 * phase + 2) % 8 : 2 * phase + 1;
                break;
            }
        }
        double position = Math.floor((now - phaseTimes[0]) / 86400.0);

        List<DataSourceKey> changedKeys = new ArrayList<>();
        if (position != moonAge)
        {
            moonAge = position;
            changedKeys.add(DataSourceKey.MOONPHASE_POSITION);
        }
        if (index != phaseIndex || phaseName == null)
        {
            phaseIndex = index;
            phaseName = phaseNames[index];
            changedKeys.add(DataSourceKey.MOONPHASE_TYPE);
            changedKeys.add(DataSourceKey.MOONPHASE_TYPE_STRING);
        }
        if (changedKeys.size() > 0)
        {
            host.notifyChanged(changedKeys);
        }
    }

    @Override
    public void onDisconnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onDisconnected");
    }

    @Override
    public boolean isConnected(DataSourceKey sourceKey)
    {
        return isConnected();
    }

    @Override
    public DataValue getValue(DataSourceKey sourceKey)
    {
        switch (sourceKey)
        {
            case MOONPHASE_HEMISPHERE:
                return new DataValue(0);

            case MOONPHASE_POSITION:
                return new DataValue(moonAge);

            case MOONPHASE_TYPE:
                return new DataValue(phaseIndex);

            case MOONPHASE_TYPE_STRING:
                return new DataValue(phaseName);

            default:
                return null;
        }
    }

    /**
     * Converts degrees to radians manually.
     *
     * @param degrees The value in degrees to be converted.
     * @return The converted value in radians.
     */
    public final double toRadians(final double degrees)
    {
        return degrees * Math.PI / 180.0;
    }

    /**
     * Normalizes an angle value.
     *
     * @param degrees The angle in degrees to be normalized.
     * @return The normalized angle in degrees.
     */
    public final double normalizeAngle(double degrees)
    {
        // Java's % keeps the dividend's sign, so negative inputs need 360 added: -30 gives 330 and
        // 725 gives 5. Results lie from 0 to 360, and an exact negative multiple of 360 returns
        // 360, which has the same sine as 0.
        double remainder = degrees % 360;
        if (degrees >= 0)
        {
            return remainder;
        }
        else
        {
            return remainder + 360;
        }
    }

    /**
     * Builds a Julian ephemeris day from floor(k), phase and timeZone, then converts it to
     * seconds. Phases 0, 2 and 4 use lunarTermsPrimary. Any other value uses lunarTermsSecondary
     * plus the quarter correction.
     */
    public final double computeMoonPhase(final double k, final int phase, final int timeZone)
    {
        final double kPart = Math.floor(k);
        final double kPart2 = 0.25 * phase;
        final double kFinal = kPart + (kPart2 * timeZone); // Number of lunations
        final double kFinal2 = kFinal / 1236.85; // Number of centuries
        final double kFinal3 = kFinal2 * kFinal2; // ^2
        final double kFinal4 = kFinal3 * kFinal2; // ^3
        final double kFinal5 = kFinal4 * kFinal2; // ^4

        final double eccentricity = 1 - (0.002516 * kFinal2) - (0.0000074 * kFinal3);
        double jdePrimary = 2451550.09765 + (29.530588853 * kFinal) + (0.0001337 * kFinal3) -
            (0.000000150 * kFinal4) + (0.00000000073 * kFinal5);
        double solarAnomaly = 2.5534 + (29.10535669 * kFinal) - (0.0000218 * kFinal3) -
            (0.00000011 * kFinal4);
        double lunarAnomaly = 201.5643 + (385.81693528 * kFinal) + (0.0107438 * kFinal3) +
            (0.00001239 * kFinal4) - (0.000000058 * kFinal5);
        double moonPath = 160.7108 + (390.67050274 * kFinal) - (0.0016341 * kFinal3) -
            (0.00000227 * kFinal4) + (0.000000011 * kFinal5);
        double ascNodeLNG = 124.7746 - (1.5637558 * kFinal) + 0.0020691 * kFinal3 +
            0.00000215 * kFinal4;

        // Angles are reduced to the 0–360 range before the tables' integer multipliers combine
        // them.
        solarAnomaly = normalizeAngle(solarAnomaly);
        lunarAnomaly = normalizeAngle(lunarAnomaly);
        moonPath = normalizeAngle(moonPath);
        ascNodeLNG = normalizeAngle(ascNodeLNG);

        // Periodic terms of the requested phase
        double primaryCorrection = 0.0;
        // Extra correction of the quarter phases
        double secondaryCorrection = 0.0;
        // Additive terms common to all phases
        double additiveCorrection = 0.0;

        if ((phase == 0) || (phase == 2) || (phase == 4))
        {
            final int index = (phase == 2) ? 1 : 0;

            for (int i = 0; i < 25; i++)
            {
                double multiplier = lunarTermsPrimary[i][index];
                // The loop bound is the row's power column. A row holding 2 multiplies its
                // coefficient by eccentricity twice, for example 0.01608 × eccentricity².
                for (int j = 0; j < lunarTermsPrimary[i][2]; j++)
                {
                    multiplier *= eccentricity;
                }
                primaryCorrection += multiplier * Math.sin(toRadians(normalizeAngle(lunarTermsPrimary[i][3] * moonPath + lunarTermsPrimary[i][4] * solarAnomaly + lunarTermsPrimary[i][5] * lunarAnomaly + lunarTermsPrimary[i][6] * ascNodeLNG)));
            }
        }
        else
        {
            for (int i = 0; i < 25; i++)
            {
                double multiplier = lunarTermsSecondary[i][0];
                for (int j = 0; j < lunarTermsSecondary[i][1]; j++)
                {
                    multiplier *= eccentricity;
                }
                primaryCorrection += multiplier * Math.sin(toRadians(normalizeAngle(lunarTermsSecondary[i][2] * moonPath + lunarTermsSecondary[i][3] * solarAnomaly + lunarTermsSecondary[i][4] * lunarAnomaly + lunarTermsSecondary[i][5] * ascNodeLNG)));
            }

            double quarterCorrection = 0.00306;
            quarterCorrection -= 0.00038 * eccentricity * Math.cos(toRadians(solarAnomaly));
            quarterCorrection += 0.00026 * Math.cos(toRadians(lunarAnomaly));
            quarterCorrection -= 0.00002 * Math.cos(toRadians(lunarAnomaly - solarAnomaly));
            quarterCorrection += 0.00002 * Math.cos(toRadians(lunarAnomaly + solarAnomaly));
            quarterCorrection += 0.00002 * Math.cos(toRadians(2 * moonPath));

            if (phase == 3)
            {
                // Phase 3 subtracts the quarter correction, and every other non-primary phase adds
                // it.
                secondaryCorrection = -quarterCorrection;
            }
            else
            {
                secondaryCorrection = quarterCorrection;
            }
        }

        for (int i = 0; i < 14; i++)
        {
            additiveCorrection += additiveAmplitudes[i] * Math.sin(toRadians(normalizeAngle(additiveTerms[i][0] + (additiveTerms[i][1] * kFinal) + (additiveTerms[i][2] * kFinal3))));
        }

        // The next step turns this day count into seconds. For example, 2440588.5 is one day after
        // 2440587.5, which gives 86400 − 48 = 86352.
        final double finalJdeTd = jdePrimary + primaryCorrection + secondaryCorrection + additiveCorrection;

        // Seconds since the Unix epoch, less 48 seconds
        double seconds = (finalJdeTd - 2440587.5) * 86400.0 - 48.0;

        return seconds - (int)(seconds / 1E08);
    }
}
