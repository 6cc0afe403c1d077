/*
 * Suspend loop that polls one attempt, run as a state machine over label. State 0 checks the stop
 * conditions and starts the IO check, state 1 shows the outcome and starts the delay, and state 2
 * goes back to 0. The check and its rendering come from CheckCreditCoroutine, so polling shows
 * outcomes exactly as a single manual check does. Every exit goes through finish.
 */
package app.topup;

import android.os.SystemClock;

import com.pelmetia.tenant.topup.TopupActivity;

import app.session2.AuthResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Checks the attempt every POLL_INTERVAL_MS until it is no longer pending, the screen moves on to
 * another attempt, or an hour has passed since the wait began (then the give-up box shows). When
 * it ends, TopupActivity.startPolling may start a new poll.
 */
public final class PollAttemptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long POLL_INTERVAL_MS = 15000L;
    /**
     * Example: a 15 s interval within the 1 h limit allows about 240 checks before the give-up box
     * shows.
     */
    public static final long WAIT_LIMIT_MS = 3600000L;

    public final TopupActivity activity;
    public final String attemptId;
    /**
     * The resume point kept across suspensions; only 0, 1 and 2 are valid.
     */
    public int label;

    public PollAttemptCoroutine(TopupActivity activity, String attemptId, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.attemptId = attemptId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance, so every launch starts at label 0.
        return ((PollAttemptCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PollAttemptCoroutine(this.activity, this.attemptId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value, such as an exception from withContext or delay, is rethrown here
        // before any state is read.
        ResultKt.throwOnFailure(result);
        while (true) {
            switch (this.label) {
                case 0:
                    // Label 0: check, unless the wait is over.
                    if (!attemptId.equals(activity.attemptId)) {
                        return finish();
                    }
                    // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                    // changes; waitStartedAt must come from the same clock for the hour limit to
                    // hold.
                    if (SystemClock.elapsedRealtime() - activity.waitStartedAt >= WAIT_LIMIT_MS) {
                        activity.showGiveUpBox();
                        return finish();
                    }
                    this.label = 1;
                    // withContext either returns the outcome at once or suspends; on resume,
                    // invokeSuspend is called again with label 1 and the outcome as result.
                    result = BuildersKt.withContext(Dispatchers.getIO(), CheckCreditCoroutine.check(activity, attemptId), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // With an immediate result, the loop runs the switch again with label 1 and
                    // result already set.
                    break;
                case 1:
                    // Label 1: the check's outcome; wait before the next one.
                    if (!attemptId.equals(activity.attemptId) || !CheckCreditCoroutine.showOutcome(activity, (AuthResult) result)) {
                        return finish();
                    }
                    this.label = 2;
                    // Same pattern as the check: the delay either suspends or returns, and either
                    // way the loop continues at label 2.
                    result = DelayKt.delay(POLL_INTERVAL_MS, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 2:
                    // After the delay, label 0 checks the id and the time limit again before the
                    // next request.
                    this.label = 0;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    private Object finish() {
        // Clearing the flag lets startPolling launch a new poll; every return except the
        // suspensions passes through here.
        activity.pollingStarted = false;
        return Unit.INSTANCE;
    }
}
