package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yao.guang.antiaddictionsdk.R;

public class ConfirmButton extends ButtonBase {
    private static final int FLAG_NONE = 0;
    private static final int MODE_NONE = 0;

    private static final String LABEL_KEY = StringDecoder.decode("");
    private Strategy strategy;

    public ConfirmButton(int type) {
        strategy = StrategyFactory.forType(type);
        setOnClickListener(v -> {
            ClickCallback clickCallback = ActionManager.getInstance().getClickCallback();
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static ButtonBase create(int type) {
        return new ConfirmButton(type);
    }

    @Override
    public String getButtonTitle() {
        String title = AppContextHolder.getContext().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);

        if (strategy.getTitleResId() != MODE_NONE) {
            title = AppContextHolder.getContext().getResources().getString(strategy.getTitleResId());
        }
        return title;
    }

    @Override
    public String getButtonText() {
        return strategy.getTitleText(AppContextHolder.getContext());
    }


    public static final class StrategyFactory {
        private StrategyFactory() {
        }

        public static Strategy forType(int type) {
            if (type == 1) {
                return new EmptyStrategy();
            } else if (type == FLAG_NONE) {
                return new DefaultStrategy();
            } else {
                return new TitleExitStrategy();
            }
        }
    }

    public static final class TitleExitStrategy implements Strategy {
        private TitleExitStrategy() {
        }

        @Override
        public int getTitleResId() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }

        @Override
        public String getTitleText(Context context) {
            return StringDecoder.decode("");
        }
    }

    public static final class EmptyStrategy implements Strategy {
        private EmptyStrategy() {
        }

        @Override
        public int getTitleResId() {
            return MODE_NONE;
        }

        @Override
        public String getTitleText(Context context) {
            return StringDecoder.decode("");
        }
    }

    public static final class DefaultStrategy implements Strategy {
        private DefaultStrategy() {
        }

        @Override
        public int getTitleResId() {
            return MODE_NONE;
        }

        @Override
        public String getTitleText(Context context) {
            return StringDecoder.decode("");
        }
    }

    public interface Strategy {
        @StringRes
        int getTitleResId();

        String getTitleText(Context context);

    }
}
