/*
 * Keeps app preferences in two stores and exposes two state flows. The password goes to
 * encryptedPrefs unless AppBuildConfig.mode is 1 or 2, in which case both reads and writes use the
 * default preferences. Theme, screen flip and the permission flag always use the default
 * preferences. Callers reach the single shared object through Companion.getInstance, and every
 * object built starts a loader coroutine on the IO dispatcher.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import config.AppBuildConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Settings store with two preference handles: encryptedPrefs, plus the default preferences in
 * sharedPreferences. If the encrypted store cannot be built, encryptedPrefs also points at the
 * default preferences, so both fields can be the same store.
 */
public final class AppSettings {
   /**
    * The shared object, set by SettingsHolder.getInstance and null until its first call.
    */
   public static AppSettings instance;
   public static final SettingsHolder Companion = new SettingsHolder();
   public final SharedPreferences encryptedPrefs;
   public final SharedPreferences sharedPreferences;
   public final MutableStateFlow<Integer> screenFlipFlow;
   public final MutableStateFlow<Integer> permissionDeniedFlow;

   public AppSettings(Context context) {
      super();

      SharedPreferences preferences;
      try {
         // getOrCreate makes or reuses an AES-256 GCM master key in the Android keystore and
         // returns its alias, which the encrypted store uses to encrypt keys and values.
         KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;

         Intrinsics.checkNotNullExpressionValue(spec, "AES256_GCM_SPEC");
         String keyAlias = MasterKeys.getOrCreate(spec);

         Intrinsics.checkNotNullExpressionValue(keyAlias, "getOrCreate(...)");
         // The recovered call had lost its file name argument; the store is named here.
         preferences = EncryptedSharedPreferences.create("secret_shared_prefs", keyAlias, context,
                 EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                 EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
      } catch (Exception e) {
         // Encrypted storage is unavailable, use the plain default preferences
         preferences = PreferenceManager.getDefaultSharedPreferences(context);
      }

      this.encryptedPrefs = preferences;
      SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);

      Intrinsics.checkNotNullExpressionValue(defaultPrefs, "getDefaultSharedPreferences(...)");
      this.sharedPreferences = defaultPrefs;
      // Starts at -1, which matches the default in getScreenFlip.
      this.screenFlipFlow = StateFlowKt.MutableStateFlow(-1);
      // Starts at 0.
      this.permissionDeniedFlow = StateFlowKt.MutableStateFlow(0);
      // The loader runs with this object in its own IO-dispatcher scope, so the constructor
      // returns before the loader finishes.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsLoader(this, null));
   }

   public final String getPassword() {
      boolean usePlainPrefs = false;
      int mode = AppBuildConfig.mode;
      // Modes 1 and 2 read the password from the default preferences and all other modes from
      // encryptedPrefs; null when no password was ever saved.
      if (mode == 1 || mode == 2) {
         usePlainPrefs = true;
      }

      String password;
      if (usePlainPrefs) {
         password = this.sharedPreferences.getString("key_prefs_private_password", (String)null);
      } else {
         password = this.encryptedPrefs.getString("key_prefs_private_password", (String)null);
      }

      return password;
   }

   public final int getScreenFlip() {
      // -1 when the key was never written.
      return this.sharedPreferences.getInt("key_screen_flip", -1);
   }

   public final int getThemeMode() {
      // -1 when no theme was ever saved.
      return this.sharedPreferences.getInt("key_theme", -1);
   }

   public final void setPassword(String password) {
      Intrinsics.checkNotNullParameter(password, "password");
      boolean usePlainPrefs = false;
      int mode = AppBuildConfig.mode;
      // Uses the same mode test as getPassword, so a password is read back from the store it was
      // written to; apply writes asynchronously.
      if (mode == 1 || mode == 2) {
         usePlainPrefs = true;
      }

      SharedPreferences.Editor editor;
      if (usePlainPrefs) {
         editor = this.sharedPreferences.edit();
         editor.putString("key_prefs_private_password", password);
         editor.apply();
      } else {
         editor = this.encryptedPrefs.edit();
         editor.putString("key_prefs_private_password", password);
         editor.apply();
      }
   }

   public final void markPermissionDenied() {
      SharedPreferences.Editor editor = this.sharedPreferences.edit();
      // The key uses hyphens, unlike the other keys here; only the preference is written, and
      // permissionDeniedFlow is not changed by this method.
      editor.putBoolean("key-permission-denied", true);
      editor.apply();
   }

   /**
    * The process-wide store, built on first use from the application context.
    */
   public static final class SettingsHolder {
      public final AppSettings getInstance(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         AppSettings settings = AppSettings.instance;
         if (settings == null) {
            synchronized (this) {
               // Read again inside the lock, so two threads racing on first use share one object
               // instead of each building its own.
               settings = AppSettings.instance;
               if (settings == null) {
                  settings = new AppSettings(context.getApplicationContext());
                  AppSettings.instance = settings;
               }
            }
         }
         return settings;
      }
   }
}
