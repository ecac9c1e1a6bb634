package com.dorrelio.admanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.dorrelio.admanager.provider.Provider;
import com.dorrelio.admanager.provider.ProviderManager;
import com.vungle.warren.Vungle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts every test with a fresh manager and fresh SDKs, an Activity, and a listener that records
 * each report as "ProviderClass REPORT".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase
{
	protected Activity activity;
	protected final List<String> reports = new ArrayList<>();
	/** Each provider that reported, by its class name. */
	protected final Map<String, Provider> reporters = new HashMap<>();

	@Before
	public void setUpManager() throws Exception
	{
		for (Class<?> singleton : new Class<?>[] {ProviderManager.class, Chartboost.class, Vungle.class}) {
			resetStatics(singleton);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProviderManager.getInstance().setListener((provider, report) -> {
			reports.add(provider.getClass().getSimpleName() + " " + report);
			reporters.put(provider.getClass().getSimpleName(), provider);
		});
	}

	@After
	public void clearAutoCache()
	{
		System.clearProperty("vungle.autocached");
	}

	protected static ProviderManager manager()
	{
		return ProviderManager.getInstance();
	}

	/** Initializes the manager with the given settings, and returns the reports that follow. */
	protected List<String> initialize(String settings) throws Exception
	{
		manager().initialize(activity, new JSONObject(settings));
		return idle();
	}

	/** Runs what the SDKs posted to the main looper, and returns the reports since the last call. */
	protected List<String> idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> seen = new ArrayList<>(reports);
		reports.clear();
		return seen;
	}

	/** The last line that the given SDK logged at INFO. */
	protected static String lastLog(String tag)
	{
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).type == Log.INFO) {
				return items.get(i).msg;
			}
		}
		return null;
	}

	private static void resetStatics(Class<?> type) throws Exception
	{
		for (Field field : type.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers)) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(null);
			if (value instanceof Collection) {
				((Collection<?>) value).clear();
			} else if (value instanceof Map) {
				((Map<?, ?>) value).clear();
			} else if (!Modifier.isFinal(modifiers)) {
				field.set(null, field.getType() == boolean.class ? (Object) false : null);
			}
		}
	}
}
