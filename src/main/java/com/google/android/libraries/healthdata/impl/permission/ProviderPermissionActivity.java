/*
 * Relays between the holder registry and the provider's permission screen. create wraps the
 * provider's request intent inside an intent for this activity. onCreate reads the holder id and
 * the wrapped intent from the extras, looks up the holder, and finishes early if any of them is
 * missing. onStart opens the provider's screen for a result, and onActivityResult completes the
 * holder's future with the granted permissions and then finishes.
 */
package com.google.android.libraries.healthdata.impl.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ProviderPermissionActivity extends Activity {
  public PermissionHolder holder;
  public Intent requestIntent;
  public boolean launched;

  public static Intent create(Context packageContext, Intent requestPermissionsIntent) {
    Intent intent = new Intent(packageContext, ProviderPermissionActivity.class);
    intent.putExtra("request_permissions_intent", requestPermissionsIntent);
    return intent;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.w("HDA", "ProviderPermissionActivity.onActivityResult: requestCode: [" + requestCode + "], resultCode: [" + resultCode + "]");


    SettableFuture<Set<Permission>> future = holder.getFuture();

    // 2000 is the request code used when launching the provider's permission screen in onStart.
    if (requestCode == 2000) {
      if (resultCode == Activity.RESULT_OK) {
        // An OK result must carry granted_permissions; if it doesn't, a NullPointerException is
        // thrown instead of the future being completed.
        ArrayList<Permission> accepted = data.getParcelableArrayListExtra("granted_permissions");
        if (accepted == null) {
          throw new NullPointerException();
        }
        future.set(new HashSet<>(accepted));
      } else {
        // Any other result code, including a cancel, completes the future with an empty set rather
        // than a failure.
        future.set(new HashSet<>());
      }
    }


    // Finishes for every request code, so a result with a code other than 2000 leaves the future
    // to be ended by the holder's timeout.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A recreated activity opened the screen before, and the screen's result comes back to it.
    launched = savedInstanceState != null;
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      Log.e("HDA", "No extras set");
      finish();
      return;
    }

    String holderId = extras.getString("permissions_holder_id");
    if (holderId == null) {
      Log.e("HDA", "No permissions_holder_id under extras");
      finish();
      return;
    }

    Intent requestPermissionsIntent = extras.getParcelable("request_permissions_intent");
    if (requestPermissionsIntent == null) {
      Log.e("HDA", String.format("No %s under extras", "request_permissions_intent"));
      finish();
      return;
    }

    this.requestIntent = requestPermissionsIntent;

    // Returns null once the holder's future has completed or timed out, because the callback has
    // removed the entry, or when the id was never registered in this process.
    PermissionHolder holder = PermissionHolder.findById(holderId);
    if (holder == null) {
      Log.e("HDA", "No PermissionsHolder object set against id [" + holderId + "]");
      finish();
      return;
    }

    this.holder = holder;
  }

  @Override
  public void onStart() {
    super.onStart();

    // onActivityResult completes the future only for request code 2000.
    // The screen is opened once: onStart runs again when the activity comes back from it or is
    // recreated.
    if (!launched) {
      launched = true;
      startActivityForResult(requestIntent, 2000);
    }

  }
}
