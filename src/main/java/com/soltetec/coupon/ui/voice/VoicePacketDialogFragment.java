/*
 * Shows a dialog with one randomly chosen phrase, and records speech while the record button is
 * held, using the com.baidu.speech EventManager. The final transcript is converted to pinyin,
 * normalized with the same rules as the expected phrase, and scored by computeMatchRatio. Every
 * non-empty attempt is reported. Only a full match asks VoicePacketPresenter for a packet, and
 * only a type 1 packet has its token verified. On success, PacketDetailActivity opens with the
 * amount, and when it returns RESULT_OK the OnVerifiedListener is called and the dialog closes.
 */
package com.soltetec.coupon.ui.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.soltetec.coupon.R;
import com.soltetec.coupon.base.BaseDialogFragment;
import com.soltetec.coupon.di.component.VoicePacketDialogFragmentComponent;
import com.soltetec.coupon.di.VoiceDetailModule;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.model.domain.AsrResult;
import com.soltetec.coupon.model.domain.Packet;
import com.soltetec.coupon.ui.packet.PacketDetailActivity;
import com.soltetec.coupon.utils.PinyinUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoicePacketDialogFragment extends BaseDialogFragment<VoicePacketPresenter>
        implements View.OnClickListener, VoicePacketView {
    public static final String TAG = VoicePacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.iv_recording) ImageView ivRecording;
    @BindView(R.id.btn_record) Button btnRecord;
    @BindView(R.id.tv_words) TextView tvWords;
    /**
     * Created in initSpeechEngine and set to null in releaseSpeechEngine. The touch handler uses
     * it without a null check, so recording depends on initData having run first.
     */
    private EventManager speechManager;
    private EventListener speechListener;

    private OnVerifiedListener listener;

    private float amplitude;

    private AnimationDrawable recordingAnimation;

    private List<String> words;

    /**
     * Phrase picked in initData. It is shown in tvWords and sent to reportResult as the expected
     * text.
     */
    private String currentWord;

    /**
     * Normalized pinyin of currentWord as returned by PinyinUtils.toPinyinList. computeMatchRatio
     * uses it as the target and reads it without changing it.
     */
    private List<String> pinyinTokens;

    /**
     * Concatenated final transcript of the latest recognition; verifyRecognizedWords rejects it
     * when empty.
     */
    private String recognizedText;

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_voice_packet;
    }

    @Override
    protected void initComponent() {
        VoicePacketDialogFragmentComponent.builder()
            .voiceDetailModule(new VoiceDetailModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void initViews() {
        ivClose.setOnClickListener(this);
        btnRecord.setClickable(true);
        // Returning false leaves the touch unconsumed, so the button's own press handling still
        // runs. DOWN starts recognition and the looping animation; UP stops both.
        btnRecord.setOnTouchListener(((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                speechManager.send("asr.start", "{}", null, 0, 0);

                ivRecording.setVisibility(View.VISIBLE);
                // The drawable on ivRecording must be an AnimationDrawable, or this cast throws.
                recordingAnimation = (AnimationDrawable) ivRecording.getDrawable();
                recordingAnimation.setOneShot(false);
                recordingAnimation.start();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                speechManager.send("asr.stop", "{}", null, 0, 0);
                // The null check covers an UP that arrives without any earlier DOWN.
                if (recordingAnimation != null) recordingAnimation.stop();
                ivRecording.setVisibility(View.GONE);
            }
            return false;
        }));
    }

    @Override
    protected void initData() {
        loadWordList();
        // loadWordList always fills 23 phrases, so nextInt gets a positive bound and each phrase
        // is equally likely.
        currentWord = words.get(new Random().nextInt(words.size()));
        tvWords.setText(currentWord);
        pinyinTokens = PinyinUtils.toPinyinList(currentWord);
        // The expected pinyin is normalized in place with the same rules later applied to the
        // transcript, so both sides compare on merged sounds.
        normalizePinyin(pinyinTokens);

        initSpeechEngine();
    }

    private void initSpeechEngine() {
        speechManager = EventManagerFactory.create(mActivity, "asr");
        speechListener = (name, params, data, offset, length) -> {
            // Only asr.partial carries work. Every other event name is received and ignored.
            if (name.equals("asr.loaded")) {
            } else if (name.equals("asr.unloaded")) {
            } else if (name.equals("asr.ready")) {

            } else if (name.equals("asr.begin")) {

            } else if (name.equals("asr.end")) {

            } else if (name.equals("asr.partial")) {
                AsrResult result = AsrResult.parseJson(params);
                String[] resultsRecognition = result.getResultsRecognition();
                // Intermediate partial results are dropped; only the final one is checked. A null
                // recognition array shows a retry toast without entering the loading state.
                if (result.isFinalResult()) {
                    if (resultsRecognition != null) {
                        showLoading("正在识别…");
                        // Every entry of the result array is concatenated without a separator, for
                        // example {"ab","cd"} becomes "abcd".
                        recognizedText = joinStrings(result.getResultsRecognition());
                        Logger.debug("VOICEWORD", recognizedText);
                        verifyRecognizedWords();
                    } else {
                        UiUtils.showToast("出错了，请重试");
                    }
                } else {
                }
            } else if (name.equals("asr.finish")) {

            } else if (name.equals("asr.long-speech.finish")) {
            } else if (name.equals("asr.exit")) {
            } else if (name.equals("asr.volume")) {
            } else if (name.equals("asr.audio")) {
                if (data.length != length) {
                }
            }
        };

        speechManager.registerListener(speechListener);
    }

    /**
     * Ends the loading state itself on the empty and mismatch paths. On a full match, loading
     * stays on until one of the presenter callbacks hides it.
     */
    private void verifyRecognizedWords() {
        if (TextUtils.isEmpty(recognizedText)) {
            UiUtils.showToast("出错了，请重试");
            hideLoading();
        } else {
            List<String> recognizedPinyin = PinyinUtils.toPinyinList(recognizedText);
            normalizePinyin(recognizedPinyin);

            // computeMatchRatio removes matched entries from recognizedPinyin, so that list must
            // not be reused afterwards.
            double match = computeMatchRatio(recognizedPinyin);

            // from is the expected phrase, to is the transcript, sim is the ratio as text, and
            // success is 1 only for a ratio of at least 1.0. For example, 8 of 9 syllables gives
            // sim "0.8888888888888888" and success 0.
            mPresenter.reportResult(UserSession.getUserId(), currentWord, recognizedText, String.valueOf(match),
                    String.valueOf(match >= 1.0f ? 1 : 0));

            // The ratio never exceeds 1.0, so this branch means every expected syllable was found.
            if (match >= 1.0f) {
                mPresenter.fetchPacket(UserSession.getUserId());
            } else {
                Toast toast = Toast.makeText(mActivity, "您说的口令不正确，再试一次吧~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                hideLoading();
            }
        }
    }

    @Override
    public void onPacketLoaded(Packet packet) {
        // Only type 1 leads to token verification. Any other type shows an error toast and closes
        // the dialog.
        if (packet.getType() == 1) {
            mPresenter.verifyToken(packet.getToken(), UserSession.getUserId());
        } else {
            hideLoading();
            UiUtils.showToast("出错了，请重试");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onRequestError() {
        UiUtils.showToast("出错了，请点击重试");
        hideLoading();
    }

    @Override
    public void onVerifySuccess(Integer amount) {
        Toast toast = Toast.makeText(mActivity, "恭喜，验证通过！", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        hideLoading();

        // The activity starts 800 ms after the toast; the isAdded check skips it if the fragment
        // is no longer attached by then.
        UiUtils.postDelayed(() -> {
            if (!isAdded()) {
                return;   // closed within the delay
            }
            Intent intent = new Intent(mActivity, PacketDetailActivity.class);
            intent.putExtra("amount", amount);
            // Request code 102 is the one onActivityResult checks to finish verification.
            startActivityForResult(intent, 102);
            mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }, 800L);
    }

    @Override
    public void onVerifyError() {
        hideLoading();
        UiUtils.showToast("出错了，请点击重试");
    }

    // Share of expected syllables found in the recognized ones; each recognized syllable counts once.
    private double computeMatchRatio(List<String> recognizedPinyin) {
        int matchCount = 0;
        // For each expected syllable, the first equal recognized entry is counted and removed, so
        // a repeated syllable must be heard as often as it is expected. For example, expected
        // [a,b,a] against recognized [a,b] gives 2/3.
        for (String token : pinyinTokens) {
            for (int j = 0; j < recognizedPinyin.size(); ++j) {
                if (token.equals(recognizedPinyin.get(j))) {
                    ++matchCount;
                    recognizedPinyin.remove(j);
                    break;
                }
            }
        }
        // An empty pinyinTokens gives 0/0.0, which is NaN, and NaN >= 1.0 is false, so it counts
        // as a mismatch.
        return matchCount / (pinyinTokens.size() * 1.0);
    }

    // Merges easily confused sounds so that accented speech still matches.
    private void normalizePinyin(List<String> pinyinTokens) {
        for (int i = 0; i < pinyinTokens.size(); ++i) {
            // Replacements run in order on the whole token, so later ones see earlier output. For
            // example, "lang" becomes "nang" and then "nan", and "huang" becomes "huan" and then
            // "fan", the same result as "fang".
            String r = pinyinTokens.get(i)
                .replace("l", "n")
                .replace("zh", "z")
                .replace("ch", "c")
                .replace("sh", "s")
                .replace("ing", "in")
                .replace("eng", "en")
                .replace("ang", "an")
                .replace("hui", "fei")
                .replace("hua", "fa")
                .replace("hu", "fu");
            pinyinTokens.set(i, r);
        }
    }

    /**
     * A null array would throw here; the only caller checks for null first.
     */
    private String joinStrings(String[] strings) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; ++i) {
            sb.append(strings[i]);
        }
        return sb.toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size is fixed at 298 by 410 dp, converted to pixels by UiUtils.dp2px, and
        // centered. Tapping outside cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = UiUtils.dp2px(298);
        layoutParams.height = UiUtils.dp2px(410);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 102 notifies the listener and closes the dialog; any
        // other result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                if (listener != null) listener.onVerified();
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseSpeechEngine();
    }

    /**
     * Requires initSpeechEngine to have run, because speechManager is used unchecked. The engine
     * is cancelled and unloaded, and the listener is unregistered, before the reference is
     * dropped.
     */
    private void releaseSpeechEngine() {
        speechManager.send("asr.cancel", "{}", null, 0, 0);
        speechManager.send("asr.kws.unload", null, null, 0, 0);
        speechManager.unregisterListener(speechListener);
        speechManager = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, which is why the title
        // bar is removed here in onCreateDialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Optional: onActivityResult skips a null listener.
     */
    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new list on every call; initData picks one entry at random.
     */
    private void loadWordList() {
        words = new ArrayList<>();
        words.add("红鲤鱼与绿鲤鱼与绿驴");
        words.add("绿鲤鱼比红鲤鱼绿");
        words.add("门口吊刀刀倒吊着");
        words.add("安娜卡列尼娜的奶牛");
        words.add("班干部不敢管班干部");
        words.add("黑化肥发灰会挥发");
        words.add("发废话会花话费贵");
        words.add("回发废话会话费花");
        words.add("钓鱼要钓刀鱼钓不到");
        words.add("刀鱼要到岛上钓到");
        words.add("粉红凤凰换蜂花护发素");
        words.add("标兵怕碰炮兵炮碰兵");
        words.add("炮兵怕把标兵碰到");
        words.add("炮兵并排北边跑步");
        words.add("崔粗腿比崔腿粗的腿粗");
        words.add("你炖坏了我的炖冻豆腐");
        words.add("牛郎恋刘娘刘娘念牛郎");
        words.add("牛郎连连恋刘娘那");
        words.add("郎恋娘来娘恋郎那");
        words.add("板凳不让扁担绑在板凳上");
        words.add("风动藤动铜铃动藤");
        words.add("风定藤停铜铃停藤");
        words.add("老龙恼怒闹老农龙");
    }

    /**
     * Called once PacketDetailActivity returns RESULT_OK, just before the dialog dismisses itself.
     */
    public interface OnVerifiedListener {
        void onVerified();
    }
}
