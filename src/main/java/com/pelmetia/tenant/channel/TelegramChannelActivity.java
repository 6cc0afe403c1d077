/*
 * Runs the screen where a Telegram bot token is entered and the channel link status is shown, with
 * an optional guided-tour mode read from the launching intent. onCreate binds every view to a
 * field, builds the session objects around the shared channelApi, wires the token watcher, the
 * button and the back and skip actions, then shows a connecting message, disables the button and
 * launches ChannelLoadCoroutine. The static helpers take the activity as an argument:
 * refreshChannelViews draws channelResponse, handleAuthState turns a command outcome into login, a
 * failure card or a status line, and onConnectResult reports success and advances the tour. The
 * showX methods share one status line and icon, so each call replaces what the last one drew.
 */
package com.pelmetia.tenant.channel;

import util.Outcome;

import app.input.TokenTextWatcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.core.ChannelResponse;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.TopBarView;
import com.pelmetia.tenant.ui.TourHeaderView;

import androidx.appcompat.app.AppCompatActivity;

import app.session.LoginIntents;
import app.session.SessionStore;
import app.session.SessionLogoutUseCase;
import app.session.HttpSessionFactory;
import app.session.ErrorMessages;

import app.security.SessionClient;

import androidx.core.content.ContextCompat;

import app.portal.ChannelLoader;
import app.wallet.actions.WalletsFinishAction;
import app.wallet.actions.WalletsResultAction;
import app.portal.ChannelCompanion;
import app.portal.ChannelLoadCoroutine;
import app.portal.FailureMessage;

import app.session2.EmptyState;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.Sentinel;
import app.session2.OtherFailureEvent;
import app.session2.SuccessResult;
import app.session2.CommandOutcome;
import app.session2.ChannelKind;
import app.session2.SessionManager;
import app.session2.TourStep;
import app.session2.SessionStatusMapper;
import app.session2.SessionStatus;

import app.result.ApiResult;
import app.result.ApiStatus;
import app.result.Channel;
import app.result.ApiFailure;

import app.plan.TourReady;
import app.plan.TourTargetMissing;
import app.plan.TourDone;
import app.plan.TourNavigator;

import app.ui.ViewUtils;

import app.dashboard.ActionClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import state.ScreenState;

public final class TelegramChannelActivity extends AppCompatActivity {
    /**
     * Shared companion instance, created once when the class is loaded.
     */
    public static final ChannelCompanion Companion = new ChannelCompanion();
    /**
     * One client serves both the token save in validateToken and the session client built in
     * onCreate.
     */
    public final ApiClient channelApi = new ApiClient();
    /**
     * Built in onCreate from sessionStore, the channel loader and the logout use case, so it is
     * null before onCreate runs.
     */
    public SessionManager sessionManager;
    public SessionStore sessionStore;
    /**
     * Read from the launching intent's "kart.tour" boolean extra, false when absent; it decides
     * header visibility and whether onConnectResult moves on to the next setup step.
     */
    public boolean tourMode;
    /**
     * Read by refreshChannelViews; while it is null the link status text is empty and the hint
     * asks for a token.
     */
    public ChannelResponse channelResponse;
    /**
     * Passed as is to TourNavigator.nextTourStep when a tour step completes.
     */
    public SetupReadinessResponse setupReadiness;
    /**
     * View fields are bound once in onCreate; a method that reads one before then throws
     * UninitializedPropertyAccessException through the Intrinsics checks.
     */
    public TourHeaderView tourHeader;
    public TopBarView topBar;
    public TextView linkStatus;
    public EditText tokenField;
    public TextView tokenHint;
    public LinearLayout failureCard;
    public TextView failureError;
    public TextView failureRemedy;
    public TextView statusView;
    public ImageView statusIcon;
    public Button ctaButton;

    // Shows the result message and, during the tour, moves on to the next setup step
    public static final void onConnectResult(TelegramChannelActivity activity, String message) {
        // Holds whichever tour-skip message the branch picks; it stays unassigned when the tour is
        // off.
        String skipMessage;

        // Shown first in every case; in the skip branches a second showSuccess overwrites it in
        // the same status line.
        activity.showSuccess(message);

        if (activity.tourMode) {
            // Asks for the step after CHANNEL; the result is one of TourReady, TourTargetMissing
            // or TourDone, and any other type throws NoWhenBranchMatchedException.
            Outcome result = TourNavigator.nextTourStep(
                activity,
                activity.setupReadiness,
                TourStep.CHANNEL
            );
            if (result instanceof TourReady) {
                // The tour continues on another screen, so this one is closed right after starting
                // it.
                activity.startActivity(((TourReady) result).intent);
                activity.finish();
            } else if (result instanceof TourTargetMissing) {
                String targetName;
                // Maps the missing step's ordinal to a label: 0 is payment, 1 portal, 2 channel, 3
                // message; any other ordinal throws. For example ordinal 2 gives the
                // tour_target_channel text.
                switch (((TourTargetMissing) result).step.ordinal()) {
                    case 0:
                        targetName = activity.getString(R.string.tour_target_payment);
                        Intrinsics.checkNotNullExpressionValue(targetName, "getString(...)");
                        break;
                    case 1:
                        targetName = activity.getString(R.string.tour_target_portal);
                        Intrinsics.checkNotNullExpressionValue(targetName, "getString(...)");
                        break;
                    case 2:
                        targetName = activity.getString(R.string.tour_target_channel);
                        Intrinsics.checkNotNullExpressionValue(targetName, "getString(...)");
                        break;
                    case 3:
                        targetName = activity.getString(R.string.tour_target_message);
                        Intrinsics.checkNotNullExpressionValue(targetName, "getString(...)");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The target label fills the skip message's format argument.
                skipMessage = activity.getString(R.string.tour_skip_target_missing, new Object[]{targetName});
                Intrinsics.checkNotNullExpressionValue(skipMessage, "getString(...)");
                activity.showSuccess(skipMessage);
                // This handler is built with 0 here and with 1 in the TourDone branch. Each
                // branch must keep its own value.
                ViewUtils.post(activity, new WalletsResultAction(result, activity, 0));
            } else if (result instanceof TourDone) {
                skipMessage = activity.getString(R.string.tour_skip_no_plan);
                Intrinsics.checkNotNullExpressionValue(skipMessage, "getString(...)");
                activity.showSuccess(skipMessage);
                ViewUtils.post(activity, new WalletsResultAction(result, activity, 1));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Derives the link status from channelResponse in three cases: linked with a bot username
     * gives channel_linked_with_bot, linked without one gives channel_linked, not linked gives
     * channel_not_linked. A null response gives no resource and an empty label.
     */
    public static final void refreshChannelViews(TelegramChannelActivity activity) {
        Integer statusRes;
        ChannelResponse channelResponse = activity.channelResponse;
        if (channelResponse == null) {
            statusRes = null;
        } else {
            boolean linked = channelResponse.linked;
            // A bot username only picks the with-bot text when linked is also true; an unlinked
            // response with a username still shows channel_not_linked.
            if (!linked || channelResponse.botUsername == null) {
                if (linked) {
                    statusRes = R.string.channel_linked;
                } else {
                    statusRes = R.string.channel_not_linked;
                }
            } else {
                statusRes = R.string.channel_linked_with_bot;
            }
        }
        TextView linkStatus = activity.linkStatus;
        if (linkStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linkStatus");
            throw null;
        }
        // The format argument defaults to an empty string, so a linked response with a null
        // username is formatted with "" rather than null.
        String text = "";
        if (statusRes != null) {
            int resId = statusRes;
            ChannelResponse current = activity.channelResponse;
            if (current != null && current.botUsername != null) {
                text = current.botUsername;
            }
            // Every chosen resource is formatted with the username or "", even the ones that may
            // not use it.
            text = activity.getString(resId, text);
        }
        linkStatus.setText(text);

        ChannelResponse latest = activity.channelResponse;
        // A null response counts as not linked, so the hint falls back to channel_token_help.
        boolean linked = (latest != null && latest.linked);
        TextView hint = activity.tokenHint;
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tokenHint");
            throw null;
        }
        int hintRes = (linked) ? R.string.channel_token_saved : R.string.channel_token_help;
        hint.setText(activity.getString(hintRes));
    }

    /**
     * Routes a command outcome: a missing session sends the user to login, failures go either to
     * the failure card or to the error status line as showFailureCard picks, and SuccessResult
     * changes nothing here. Any other outcome throws NoWhenBranchMatchedException.
     */
    public static final void handleAuthState(TelegramChannelActivity activity, CommandOutcome state, boolean showFailureCard) {
        if (Intrinsics.areEqual(state, Sentinel.NO_SESSION)) {
            LoginActivity.Companion.getClass();
            // The session-expired login intent replaces this screen; finish keeps the user from
            // coming back to it with the back key.
            activity.startActivity(LoginIntents.createSessionExpiredIntent(activity));
            activity.finish();
            return;
        }

        if (state instanceof OtherFailureEvent) {
            String errorCode = ((OtherFailureEvent) state).code;
            if (showFailureCard) {
                // The card maps the server code to its own texts, while the status line below uses
                // ErrorMessages with no extra arguments.
                activity.showFailure(errorCode);
                return;
            }
            String errorMessage = ErrorMessages.errorMessage(errorCode, null, null);
            activity.showError(errorMessage);
            return;
        }

        if (Intrinsics.areEqual(state, Sentinel.NETWORK_ERROR)) {
            if (showFailureCard) {
                // Network and generic errors pass a null code, which showFailure maps to the
                // generic error and retry-token texts.
                activity.showFailure(null);
                return;
            }
            String empty = activity.getString(R.string.common_empty_text);
            Intrinsics.checkNotNullExpressionValue(empty, "getString(...)");
            activity.showError(empty);
            return;
        } else if (Intrinsics.areEqual(state, Sentinel.GENERIC_ERROR)) {
            if (showFailureCard) {
                activity.showFailure(null);
                return;
            }
            String failed = activity.getString(R.string.channel_error_unknown);
            Intrinsics.checkNotNullExpressionValue(failed, "getString(...)");
            activity.showError(failed);
            return;
        } else if (state instanceof SuccessResult) {
            return;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Joins the failure title, the remedy and the need-link hint with single spaces; with texts A,
     * B and C the result is "A B C". It reads the views, so callers must set their texts first.
     */
    public final String getFailureText() {
        TextView errorView = failureError;
        if (errorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("failureError");
            throw null;
        }
        String errorText = errorView.getText().toString();
        errorView = failureRemedy;
        if (errorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("failureRemedy");
            throw null;
        }
        String remedyText = errorView.getText().toString();
        String linkHint = getString(R.string.channel_error_need_link);
        return (errorText + " " + remedyText + " " + linkHint);
    }

    /**
     * Clears the status line and turns its live region off so nothing is announced; INVISIBLE
     * keeps the icon's space in the layout, unlike GONE.
     */
    public final void hideStatus() {
        TextView textView = statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setLiveRegion(textView, false);
        ViewUtils.resetStatus(textView);
        textView.setText("");

        ImageView imageView = statusIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView.setVisibility(View.INVISIBLE);
    }

    // Saves the bot token and maps the API result to a save outcome
    public final ScreenState validateToken(String token) {
        // Calls updateChannel with the TELEGRAM kind and a null third argument, and returns its
        // result mapped by type.
        ApiResult result = channelApi.updateChannel(token, ChannelKind.TELEGRAM, null);
        if (result instanceof Channel) {
            return new SavedState(((Channel) result).channel);
        } else if (result instanceof ApiFailure) {
            // Only the failure code decides the case: a code that SessionStatusMapper maps to
            // SESSION_ERROR gives EmptyState.SESSION_ERROR, and any other code is kept in
            // OtherFailureState.
            String error = ((ApiFailure) result).code;
            SessionManager.Companion.getClass();
            return (SessionStatusMapper.fromErrorCode(error).equals(SessionStatus.SESSION_ERROR))
                ? EmptyState.SESSION_ERROR
                : new OtherFailureState(error);
        } else if (Intrinsics.areEqual(result, ApiStatus.NETWORK_ERROR)) {
            return EmptyState.NETWORK_ERROR;
        } else {
            // Any result that is not a channel, a failure or NETWORK_ERROR falls through to the
            // generic error.
            return EmptyState.GENERIC_ERROR;
        }
    }

    /**
     * Only the call-to-action button reflects loading; it is disabled while true and enabled while
     * false.
     */
    public final void setLoading(boolean loading) {
        Button button = ctaButton;
        if (button != null) {
            button.setEnabled(!loading);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ctaButton");
            throw null;
        }
    }

    /**
     * The error path turns the live region on, sets the close icon and the error colour on both
     * icon and text, then announces and animates, so screen readers hear the message once it is
     * set.
     */
    public final void showError(String text) {
        TextView statusTextView = statusView;
        if (statusTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setLiveRegion(statusTextView, true);
        statusTextView.setText(text);

        ImageView imageView = statusIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_mark_close);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.status_error_text));

        statusTextView.setTextColor(ContextCompat.getColor(this, R.color.status_error_text));
        ViewUtils.announce(statusTextView, text);
        ViewUtils.animateIn(statusTextView);
    }

    public final void showFailure(String errorCode) {
        FailureMessage failureMessage;
        // Maps known codes to error and remedy texts: channel_not_telegram, bot_unreachable and
        // webhook_failed each get their own pair, and null or any other code gets the generic
        // error with the retry-token remedy.
        if (Intrinsics.areEqual(errorCode, "channel_not_telegram")) {
            failureMessage = new FailureMessage(R.string.channel_error_not_telegram, R.string.channel_error_enable_telegram);
        } else if (Intrinsics.areEqual(errorCode, "bot_unreachable")) {
            failureMessage = new FailureMessage(R.string.channel_error_bot_unreachable, R.string.channel_error_token_again);
        } else if (Intrinsics.areEqual(errorCode, "webhook_failed")) {
            failureMessage = new FailureMessage(R.string.channel_error_webhook, R.string.channel_error_webhook_remedy);
        } else {
            failureMessage = new FailureMessage(R.string.channel_error_generic, R.string.channel_error_token_again);
        }

        TextView errorView = failureError;
        if (errorView != null) {
            errorView.setText(getString(failureMessage.errorRes));
            errorView = failureRemedy;
            if (errorView != null) {
                errorView.setText(getString(failureMessage.remedyRes));
                LinearLayout cardLayout = failureCard;
                if (cardLayout != null) {
                    // The card is made visible only after both texts are set, so it never shows
                    // the previous failure's wording.
                    cardLayout.setVisibility(View.VISIBLE);
                    errorView = failureError;
                    if (errorView != null) {
                        ViewUtils.setLiveRegion(errorView, true);
                        // Built after the texts change, so the announcement reads the new title,
                        // remedy and link hint together.
                        String fullText = getFailureText();
                        ViewUtils.announce(failureError, fullText);
                        ViewUtils.animateIn(failureError);
                        // Clears the status line last, leaving the card as the only place the
                        // error shows.
                        hideStatus();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("failureError");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("failureCard");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("failureRemedy");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("failureError");
            throw null;
        }
    }

    /**
     * Neutral message: live region off, no icon, default text colour, and nothing is announced.
     */
    public final void showInfo(String text) {
        TextView statusTextView = statusView;
        if (statusTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setLiveRegion(statusTextView, false);
        ViewUtils.resetStatus(statusTextView);
        statusTextView.setText(text);
        ImageView imageView = statusIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView.setVisibility(View.INVISIBLE);
        statusTextView.setTextColor(ContextCompat.getColor(this, R.color.status_default_text));
    }

    /**
     * Success uses the check icon and ok colours and keeps the live region off; unlike showError
     * it neither announces nor animates.
     */
    public final void showSuccess(String text) {
        TextView statusTextView = statusView;
        if (statusTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setLiveRegion(statusTextView, false);
        ViewUtils.resetStatus(statusTextView);
        statusTextView.setText(text);

        ImageView iconView = statusIcon;
        if (iconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_mark_checkcircle);
        iconView.setColorFilter(ContextCompat.getColor(this, R.color.status_ok_icon));

        statusTextView.setTextColor(ContextCompat.getColor(this, R.color.status_ok_text));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telegram_channel);
        // Must be read before the header setup below, which branches on it.
        tourMode = getIntent().getBooleanExtra("kart.tour", false);

        // The store is created first because the logout use case and the session manager both take
        // it.
        this.sessionStore = new SessionStore(this);
        ChannelLoader channelGateway = new ChannelLoader(this);
        SessionLogoutUseCase.Companion.getClass();
        // The session client is built on the same channelApi this screen uses to save tokens.
        SessionClient sessionClient = HttpSessionFactory.createClient(channelApi);

        SessionStore sessionStore = this.sessionStore;
        if (sessionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionStore");
            throw null;
        }
        SessionLogoutUseCase logout = new SessionLogoutUseCase(sessionClient, sessionStore);
        sessionManager = new SessionManager(sessionStore, channelGateway, logout);
        // Each view is bound here before any show, hide or refresh method runs, since those
        // methods throw on unset fields.
        View tourHeaderView = findViewById(R.id.tourHeader);
        Intrinsics.checkNotNullExpressionValue(tourHeaderView, "findViewById(...)");
        tourHeader = (TourHeaderView) tourHeaderView;

        View topBarView = findViewById(R.id.topBar);
        Intrinsics.checkNotNullExpressionValue(topBarView, "findViewById(...)");
        topBar = (TopBarView) topBarView;

        View linkStatusView = findViewById(R.id.linkStatus);
        Intrinsics.checkNotNullExpressionValue(linkStatusView, "findViewById(...)");
        linkStatus = (TextView) linkStatusView;

        View tokenFieldView = findViewById(R.id.tokenField);
        Intrinsics.checkNotNullExpressionValue(tokenFieldView, "findViewById(...)");
        tokenField = (EditText) tokenFieldView;

        View tokenHintView = findViewById(R.id.tokenHint);
        Intrinsics.checkNotNullExpressionValue(tokenHintView, "findViewById(...)");
        tokenHint = (TextView) tokenHintView;

        View failureCardView = findViewById(R.id.failureCard);
        Intrinsics.checkNotNullExpressionValue(failureCardView, "findViewById(...)");
        failureCard = (LinearLayout) failureCardView;

        View failureErrorView = findViewById(R.id.failureError);
        Intrinsics.checkNotNullExpressionValue(failureErrorView, "findViewById(...)");
        failureError = (TextView) failureErrorView;

        View failureRemedyView = findViewById(R.id.failureRemedy);
        Intrinsics.checkNotNullExpressionValue(failureRemedyView, "findViewById(...)");
        failureRemedy = (TextView) failureRemedyView;

        View statusTextView = findViewById(R.id.statusText);
        Intrinsics.checkNotNullExpressionValue(statusTextView, "findViewById(...)");
        statusView = (TextView) statusTextView;

        View statusIconView = findViewById(R.id.statusIcon);
        Intrinsics.checkNotNullExpressionValue(statusIconView, "findViewById(...)");
        statusIcon = (ImageView) statusIconView;

        View ctaButtonView = findViewById(R.id.ctaButton);
        Intrinsics.checkNotNullExpressionValue(ctaButtonView, "findViewById(...)");
        ctaButton = (Button) ctaButtonView;

        TextView statusLabel = statusView;
        if (statusLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Of these three views only the failure title is a live region, so the card's updates are
        // spoken and the status and link labels are not.
        ViewUtils.setLiveRegion(statusLabel, false);
        ViewUtils.setLiveRegion(linkStatus, false);
        ViewUtils.setLiveRegion(failureError, true);
        ctaButton.setAllCaps(false);

        View hintContainer = findViewById(R.id.failureHintStep);
        Intrinsics.checkNotNullExpressionValue(hintContainer, "findViewById(...)");
        // The step labels are formatted with the hint container's context, and their ids are
        // looked up inside that container.
        Context context = hintContainer.getContext();

        // Number the setup step labels
        Pair[] stepNumbers = new Pair[]{
            new Pair(Integer.valueOf(R.id.channelStepConnect), Integer.valueOf(1)),
            new Pair(Integer.valueOf(R.id.channelStepBot), Integer.valueOf(2)),
            new Pair(Integer.valueOf(R.id.channelStepPin), Integer.valueOf(3)),
            new Pair(Integer.valueOf(R.id.channelStepPaste), Integer.valueOf(4))
        };

        // Each label gets its step number through channel_failure_hint_step; channelStepPin, for
        // example, is formatted with 3. Labels that are not found are skipped without error.
        for (Pair pair : CollectionsKt.listOf(stepNumbers)) {
            int viewId = ((Number) pair.getFirst()).intValue();
            int step = ((Number) pair.getSecond()).intValue();
            TextView stepView = hintContainer.findViewById(viewId);
            if (stepView != null) {
                stepView.setText(context.getString(R.string.channel_failure_hint_step, new Object[]{Integer.valueOf(step)}));
            }
        }

        EditText field = tokenField;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tokenField");
            throw null;
        }
        // TokenTextWatcher is built with this activity and the value 1.
        field.addTextChangedListener(new TokenTextWatcher(this, 1));

        if (tourMode) {
            View headerView = tourHeader;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tourHeader");
                throw null;
            }
            headerView.setVisibility(View.VISIBLE);
            // In tour mode the header marks CHANNEL as the current step, and skipping runs
            // WalletsFinishAction with 1, while the back action below uses 0.
            tourHeader.setStep(TourStep.CHANNEL);
            tourHeader.setOnSkip(new WalletsFinishAction(this, 1));
        } else {
            View headerView = tourHeader;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tourHeader");
                throw null;
            }
            // GONE removes the header from the layout, so the screen gets its space outside the
            // tour.
            headerView.setVisibility(View.GONE);
        }

        TopBarView bar = topBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBar");
            throw null;
        }
        bar.setOnBack(new WalletsFinishAction(this, 0));

        Button button = ctaButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctaButton");
            throw null;
        }
        // ActionClickListener is built with 9 and this activity.
        button.setOnClickListener(new ActionClickListener(9, this));
        String connectingText = getString(R.string.channel_connecting);
        Intrinsics.checkNotNullExpressionValue(connectingText, "getString(...)");
        // The status line says connecting and the button stays disabled until later code changes
        // them, so taps cannot start a save before the load finishes.
        showInfo(connectingText);
        setLoading(true);

        // Launched on the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed; it starts last because it may read the views and fields set above.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelLoadCoroutine(this, null));
    }
}
