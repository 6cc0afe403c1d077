/*
 * Turns a server error code into fixed Arabic text for the user, with an optional envelope from
 * the server supplying a wait time or, for otp_signup_paused, the text itself. The wait time is
 * resolved before the switch. The two throttling codes break out of the switch to use it, while
 * every other listed code returns at once. A null code and any unlisted code both end in the same
 * generic try-again text.
 */
package app.session;

import com.pelmetia.tenant.core.CodeEnvelope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public abstract class ErrorMessages {
  /**
   * Case-insensitive match for "retry" and "after" joined by at most one underscore, whitespace or
   * hyphen. So "Retry-After", "retry_after", "RETRY AFTER" and "retryafter" all match, but "retry
   * after" with two spaces does not.
   */
  public static final Regex retryAfterPattern = new Regex(Pattern.compile(
      "retry[_\\s-]?after", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));

  /**
   * retryAfter is a wait in seconds. When it is null, it is taken from the envelope's retryAfter, or else
   * parsed from the envelope message. Only cooldown and rate_limited ever show it.
   */
  public static final String errorMessage(String code, Integer retryAfter, CodeEnvelope codeEnvelope) {
    String serverMessage = null;
    // With no envelope both values stay null, so a null retryAfter argument also resolves to null.
    Integer envelopeRetryAfter = codeEnvelope != null ? codeEnvelope.retryAfter : null;
    String envelopeMessage = codeEnvelope != null ? codeEnvelope.message : null;
    // An explicit argument wins, then the envelope's number, and only then the message text; the
    // argument is replaced only when it is null.
    if (retryAfter == null) {
      if (envelopeRetryAfter != null) {
        retryAfter = envelopeRetryAfter;
      } else if (envelopeMessage == null || StringsKt.isBlank(envelopeMessage)) {
        retryAfter = null;
      } else {
        if (retryAfterPattern.toPattern().matcher(envelopeMessage).find()) {
          // Takes the first run of digits anywhere in the message, not the one after the phrase.
          // "wait 5 min, retry after 60" yields 5, while "retry after 30 seconds" yields 30.
          MatchResult digits = new Regex("\\d+").find(envelopeMessage, 0);
          if (digits != null) {
            String group = digits.getValue();
            Intrinsics.checkNotNullExpressionValue(group, "group(...)");
            // toIntOrNull gives null for a run too large for an int, such as "99999999999", so the
            // wait message then shows no number.
            retryAfter = StringsKt.toIntOrNull(group);
          } else {
            retryAfter = null;
          }
        } else {
          retryAfter = null;
        }
      }
    }
    // A switch on a null String would throw, so a null code skips the switch and gets the generic
    // text below.
    if (code != null) {
      switch (code) {
        case "rename_blocked_unused_cards":
          return "لا يمكن إعادة تسمية الباقة وفيها كروت غير مستهلكة";
        case "device_already_enrolled":
          return "هذا الجهاز مسجَّل سلفًا — لا حاجة لإعادة أيّ شيء";
        case "duplicate_package":
          return "اسم الباقة مستخدم مسبقًا — اختر اسمًا آخر";
        case "no_device":
          return "هذا الجهاز غير مسجَّل — سجّله أولًا قبل الالتقاط";
        case "bad_signature":
          return "توقيع هذا الجهاز غير مطابق — أعد تسجيل الجهاز من الإعدادات";
        case "bot_already_linked":
          return "هذا البوت مربوط بشبكة ثانية — أنشئ بوتًا جديدًا من BotFather واربطه";
        case "package_has_unused_cards":
          return "لا يمكن أرشفة الباقة وفيها كروت غير مستهلكة";
        case "account_suspended":
          return "الحساب موقوف";
        case "duplicate_wallet":
          return "يوجد حساب محفظة من هذا النوع مسبقًا — اختر نوعًا آخر";
        case "bot_unreachable":
          return "فشل الربط — لم يستجب البوت. تأكّد من نسخ التوكن كاملًا ومن عمل الشبكة، ولم يُحفَظ التوكن";
        case "otp_signup_paused":
          // For this code, the server's own message is shown when present and not blank. Otherwise the fixed text is used.
          if (codeEnvelope != null) {
            String message = codeEnvelope.message;
            if (message != null) {
              if (!StringsKt.isBlank(message)) {
                serverMessage = message;
              }
              // serverMessage is set only for a non-blank message, so null, empty or
              // whitespace-only text falls through to the fixed line below.
              if (serverMessage != null) {
                return serverMessage;
              }
            }
          }
          return "التسجيل موقوف مؤقتًا — حاول لاحقًا";
        case "channel_not_telegram":
          return "اختر «بوت تلغرام» قناةً أولًا ثم اربط البوت";
        case "webhook_failed":
          return "استجاب البوت لكن تعذّر تسجيله — أعد المحاولة، ولم يُحفَظ التوكن";
        case "package_archived":
          return "هذه الباقة مؤرشفة فعلًا";
        case "wallet_disabled":
          return "هذه المحفظة معطّلة فعلًا";
        // Breaks instead of returning, as rate_limited does, so control reaches the wait message
        // after the switch.
        case "cooldown":
          break;
        case "otp_broadcast_failed":
          return "تعذّر إيصال الرمز إلى هاتفك — اطلب رمزًا جديدًا";
        case "duplicate_pin_race":
          return "تعذّر الرفع بسبب رفعٍ متزامن — أعد المحاولة";
        case "bad_csv":
          return "الملف غير صالح — تأكد أنه ملف CSV فيه أسطر كروت";
        case "session_invalid":
          return "انتهت الجلسة — سجّل الدخول مجددًا";
        case "too_many_rows":
          return "الملف كبير جدًا — قسّمه إلى ملفات أصغر وأعد الرفع";
        case "rate_limited":
          break;
        case "wallet_active":
          return "هذه المحفظة مفعّلة فعلًا";
        case "archived_package":
          return "تعذّر الرفع — أُرشفت إحدى الباقات أثناء الرفع، أعد المحاولة";
        case "bad_period":
          return "المدّة المطلوبة غير معروفة — اختر اليوم أو الأسبوع أو الشهر";
        case "pdf_requires_package":
          return "ملف PDF يُرفَع لباقةٍ محدّدة — افتح الرفع من صفّ الباقة";
        case "bad_pdf":
          return "ملف PDF غير صالحٍ أو بلا نصٍّ قابلٍ للاستخلاص — تأكد أنه ملف كروتٍ نصّيّ لا صورة";
        case "invalid_or_expired":
          return "الرمز غير صحيح أو انتهت صلاحيته — اطلب رمزًا جديدًا";
        default:
          return "تعذّر إتمام العملية — حاول مجددًا";
      }
      // A resolved wait of 30 is put in parentheses with the seconds word. Without one, the same
      // sentence is returned with no count.
      if (retryAfter != null) {
        return "يرجى الانتظار قبل طلب رمز جديد (" + retryAfter + " ثانية)";
      }
      return "يرجى الانتظار قبل طلب رمز جديد";
    }
    return "تعذّر إتمام العملية — حاول مجددًا";
  }
}
