package app.session;

import com.pelmetia.tenant.core.CodeEnvelope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Maps a server error code to a fixed Arabic message for the user. A null or unrecognised code
 * gets the generic "try again" text.
 */
public abstract class ErrorMessages {
  public static final Regex retryAfterPattern = new Regex(Pattern.compile(
      "retry[_\\s-]?after", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));

  /**
   * num is a wait in seconds. When it is null, it is taken from the envelope's retryAfter, or else
   * parsed from the envelope message. Only cooldown and rate_limited ever show it.
   */
  public static final String errorMessage(String str, Integer num, CodeEnvelope codeEnvelope) {
    String str2 = null;
    Integer num2 = codeEnvelope != null ? codeEnvelope.retryAfter : null;
    String str3 = codeEnvelope != null ? codeEnvelope.message : null;
    if (num == null) {
      if (num2 != null) {
        num = num2;
      } else if (str3 == null || StringsKt.isBlank(str3)) {
        num = null;
      } else {
        Regex retryAfterPattern2 = retryAfterPattern;
        retryAfterPattern2.getClass();
        // Digits are searched for only when the message mentions retry after, in any case and
        // written as retry_after, retry-after, "retry after" or retryafter. The first digit run
        // wins, so "Retry-After: 30s" gives 30.
        if (retryAfterPattern2.toPattern().matcher(str3).find()) {
          MatchResult rx = new Regex("\\d+").find(str3, 0);
          if (rx != null) {
            String group = rx.getValue();
            Intrinsics.checkNotNullExpressionValue(group, "group(...)");
            num = StringsKt.toIntOrNull(group);
          } else {
            num = null;
          }
        } else {
          num = null;
        }
      }
    }
    if (str != null) {
      switch (str) {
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
            String str4 = codeEnvelope.message;
            if (str4 != null) {
              if (!StringsKt.isBlank(str4)) {
                str2 = str4;
              }
              if (str2 != null) {
                return str2;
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
        // Leaves the switch to the shared wait message below.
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
      // The seconds appear only when a wait was resolved above. Otherwise the same text is shown
      // without a number.
      if (num != null) {
        return "يرجى الانتظار قبل طلب رمز جديد (" + num + " ثانية)";
      }
      return "يرجى الانتظار قبل طلب رمز جديد";
    }
    return "تعذّر إتمام العملية — حاول مجددًا";
  }
}
