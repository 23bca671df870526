package app.format;

import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataSourceKey;
import watch.data.DataSourceUtils;
import watch.data.DataValue;
import app.render.tree.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Formatted time/date property that connect to a data source and formatted with icu4 lib.
 */
public class DateTimeProperty extends TextNode {
	/**
	 * unsorted list of locale identifiers, separated by :
	 * supports CLDR format "language[-script][_region][@keyword1=value1;keyword2=value2...]"
	 */
	public List<String> localeList;
	// whether a binding supplies the time zone
	public final boolean hasBinding;
	public String calendarType;
	public String pattern; //icu compliant format pattern
	// field attributes control display mode
	public boolean useBestPattern;
	public boolean arabicDigits;
	// locale that is prepared to format pattern
	public ULocale locale;
	// formatter for the current locale and pattern
	public SimpleDateFormat dateFormat;
	// data source
	public String key;
	public DataRouter router; //data router used to subscribe to sources
	// time zone, referenced when formatting
	public TimeZone timeZone;
	public boolean initialized = false;

	/**
	 * A null or empty localeList gives an empty list; otherwise it is split on ':', so
	 * "ja_JP:en_US" gives two entries. The time zone comes from the binding when one is given,
	 * else from the system default.
	 */
	public DateTimeProperty(Node parent, String key, String localeList, String calendarType, boolean useBestPattern, boolean arabicDigits, String pattern, DataRouter router, Binding binding) {
		super(parent);
		this.pendingChanges = EnumSet.of(ChangeType.LANGUAGE_CHANGED);
		this.key = key;  //control related data source
		this.localeList = localeList == null || localeList.isEmpty() ? new ArrayList<>() : Arrays.asList(localeList.split(":"));
		this.calendarType = calendarType;
		this.useBestPattern = useBestPattern;
		this.arabicDigits = arabicDigits;
		this.pattern = pattern;
		this.router = router;
		this.hasBinding = binding != null;
		//initialize timezone before use
		this.timeZone =  hasBinding ? binding.timeZone : TimeZone.getDefault();
	}
	
	@Override
	public void applyPaint(StylePaint style) {
		if(prepared && locale != null) {
			style.setTextLocale(locale.toLocale());
		}
	}

	@Override
	public void resolveLocaleText() {
		ULocale ulocale = resolveLocale(localeList, calendarType);
		// Only a changed locale rebuilds the formatter, because setLocale re-parses the pattern
		// every time.
		if(!ulocale.equals(locale)) {
			setLocale(ulocale);
		}
	}
	
	@Override
	public void relayout() {
		// Unlike resolveLocaleText, this always rebuilds, even when the locale has not changed.
		ULocale locale = resolveLocale(localeList, calendarType);
		setLocale(locale);
	}

	public final void setLocale(ULocale l) {
		this.locale = l;
		// use 0-11 hours instead of 1-12 for Japanese locales
		if(locale.toString().startsWith("ja")) {
			char[] ptn = pattern.toCharArray();
			boolean escape = false;
			for(int i = 0; i < ptn.length; i++) {
				char token = ptn[i];
				if(!escape) {
					if(token != '\'' ) {
						if( token == 'h'){
							ptn[i] = 'K'; //replace hour 
						}
					}else {
						escape = true;
					}
				}else {
					if(token == '\'') {
						escape = false;
					}
				}
			}
			this.pattern = String.valueOf(ptn);
		}
		
		ULocale locale = this.locale;
		String pattern = this.pattern;

		// With useBestPattern the stored pattern is used as a skeleton; the generated pattern
		// stays local and this.pattern keeps the skeleton.
		if(useBestPattern) {
				// get best pattern for the locale
				DateTimePatternGenerator gen = DateTimePatternGenerator.getInstance(locale);
				pattern = gen.getBestPattern(pattern);
		}
		
		DataSource sourceKey = DataSourceUtils.createSourceFromKey(this.key);
		
		// Subscriptions are made once per instance; later calls reuse them even if the pattern or
		// locale has changed.
		if(!this.initialized) {
			this.initialized = true;
			// prepare fields for binding
			Set<DataSourceKey> bindings = new HashSet<DataSourceKey>();
			// keys that are bound directly instead of through the pattern fields
			boolean direct;
			// The timestamp keys are bound directly.
			switch(sourceKey.getType()) {
			case UTC_TIMESTAMP:
			case WEATHER_UPDATED_TIMESTAMP:
			case WEATHER_FORECAST_TIMESTAMP:
			case WEATHER_SUNRISE_TIMESTAMP:
			case WEATHER_SUNSET_TIMESTAMP:
			case SENSOR_BAROMETER_TIMESTAMP:
			case SHEALTH_PEDOMETER_INACTIVE_START_TIMESTAMP:
			case SHEALTH_PEDOMETER_HEALTHY_PACE_START_TIMESTAMP:
			case SHEALTH_HEALTHY_PACE_OR_EXERCISE_START_TIMESTAMP:
			case SHEALTH_HEARTRATE_MEASURED_TIMESTAMP:
			case SHEALTH_HEARTRATE_SECOND_MEASURED_TIMESTAMP:
			case SHEALTH_TOGETHER_SINCE_TIMESTAMP:
			case SHEALTH_TOGETHER_UNTIL_TIMESTAMP:
			case SHEALTH_TOGETHER_FINISH_TIMESTAMP:
			case SHEALTH_MOVEMENT_STILL_FOR_HOUR_TIMESTAMP:
			case SHEALTH_MOVEMENT_MOVE_FOR_HOUR_TIMESTAMP:
			case CALENDAR_START_TIMESTAMP:
			case CALENDAR_END_TIMESTAMP:
			case REMINDER_DUE_TIMESTAMP:
				direct = true;
				break;
			default:
				direct = false;
				break;
			}
			// A direct key that is also UTC_TIMESTAMP still subscribes through the pattern fields.
			if(direct && !sourceKey.hasType(DataSourceKey.UTC_TIMESTAMP)) {
				bindings.add(sourceKey.getType());
			}else {
				bindings = collectFields(pattern);
			}
			// add timezone binding when no binding supplies the time zone
			if(!hasBinding) {
				bindings.add(DataSourceKey.TIMEZONE);
			}
			for(DataSourceKey dsKey : bindings) {
				DataSource source = DataSourceUtils.createSource(dsKey);
				this.router.providerFor(source).addListener(source, this); //notify self with value
			}
		}

		// The current time is formatted at once so the text matches the new locale and pattern.
		dateFormat = new SimpleDateFormat(pattern, locale);
		dateFormat.setTimeZone(timeZone);
		setDate(router.calendar.getTime());
	}
	
	@Override
	public void handleSetting(DataSource source, DataValue value) {
		String message = "icu, notify by " + source.getType() + " with " + value.getValue();
		//check time zone changes first
		if(source.hasType(DataSourceKey.TIMEZONE)) {
			if(!timeZone.equals(TimeZone.getDefault())) {
				this.timeZone = TimeZone.getDefault();
				setLocale(resolveLocale(localeList, calendarType));
			}
		}else {
			DataSourceKey sKey = source.getType();
			// Single-field keys in this range are swapped for a full UTC timestamp, because the
			// formatter needs a whole instant.
			if(DataSourceUtils.isInRange(sKey, DataSourceKey.MILLISECOND,DataSourceKey.AMPM_SHORT_STRING2)) {
				setDate(router.calendar.getTime()); // the engine's clock
				return;
			}
			
			setDate(new Date(value.getMillis()));
		}
	}

	public final void setDate(Date value) {
		String date = dateFormat.format(value);
		// Only for "ar" locales: non-ASCII decimal digits are appended as their int value, so '٣'
		// becomes "3". ASCII digits pass through.
		if(arabicDigits && locale.toString().startsWith("ar")) {
			StringBuilder buf = new StringBuilder();
			for(char ch : date.toCharArray()) {
				if(Character.isDigit(ch) && !(ch >= '0' && ch <= '9')) {
					buf.append(Character.getNumericValue(ch));
				}else {
					buf.append(ch);
				}
			}
			date = buf.toString();
		}
		setText(date);
	}

	// CLDR locale util 
	public final ULocale resolveLocale(List<String> localeList, String keywordText) {
		String language = ULocale.getDefault().toString();
		// resolve locale id 
		if(localeList.size() != 0){
			if(localeList.size() == 1) {
				language = localeList.get(0);
			}else {
				// check default language first
				String system = null;
				for(String lang :localeList) {
					if(lang.equals(language)) {
						system = lang; 
						break;
					}
				}
				language =  system != null ? system : localeList.get(0);
			}
		}

		if(keywordText != null && !keywordText.isEmpty()) {
			language += (language.contains("@") ? ";" : "@") + "calendar=" + keywordText;
		}
		return new ULocale(language);
	}
	
	// collects the data fields a pattern depends on
	public final Set<DataSourceKey> collectFields(String pattern) {
		Set<DataSourceKey> fields = new HashSet<>();
		
		//  ignore quotations .
		boolean quoted = false;
		// A doubled apostrophe toggles twice, leaving the quote state unchanged.
		for(char ptn : pattern.toCharArray()) {
			if(!quoted) {
				if(ptn == '\'') {
					quoted = true;
					continue;
				}
				DataSourceKey key;
				switch(ptn) {
				// time zone pattern
				case 'V':
				case 'Z':
					continue;
				// year pattern
				case 'G':
				case 'U':
				case 'r':
				case 'u':
				case 'y':
					key = DataSourceKey.YEAR;
					break;
				// month pattern
				case 'L':
				case 'M':
				case 'Q':
				case 'q':
					key = DataSourceKey.MONTH;
					break;
				// date pattern 
				case 'D':
				case 'E':
				case 'W':
				case 'Y':
				case 'w':
				case 'g': // modified julian day
				case 'e':
				case 'c':
				case 'd':
					key = DataSourceKey.YEAR_MONTH_DAY;
					break;
				// time pattern 
				case 'h':
				case 'K':
					key = DataSourceKey.HOUR_0_11;
					break;
				case 'H':
				case 'k':
				case 'a':
					key = DataSourceKey.HOUR_0_23;
					break;
				case 'm':
					key = DataSourceKey.MINUTE;
					break;
				case 's':
					key = DataSourceKey.SECOND;
					break;
				case 'A':
				case 'x':
				case 'X':
					fields.add(DataSourceKey.HOUR_0_23);
					fields.add(DataSourceKey.MINUTE);
					key = DataSourceKey.SECOND;
					break;
				default:
					continue;
				}
				fields.add(key);
			}else if(ptn == '\'') {
				quoted = false;
			}
		}
		return fields;
	}
}
