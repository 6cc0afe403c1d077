/*
 * Builds the intent that opens LoginActivity with the given raw flag value and the boolean extra
 * "kart.session_expired" set to true.
 */
package app.session;

import android.content.Context;
import android.content.Intent;

import com.pelmetia.tenant.auth.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginIntents {
  public static Intent createSessionExpiredIntent(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, LoginActivity.class).addFlags(268468224).putExtra("kart.session_expired", true);
    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
    return intent;
  }
}
