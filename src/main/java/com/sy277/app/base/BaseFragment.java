/*
 * Fragment base with a fixed sequence. onCreate builds the view model from the subclass's type
 * argument by reflection, registers with EventBus if needed and watches the user-refresh LiveBus
 * key. onCreateView then inflates getLayoutResId() into rootView, and onViewCreated calls
 * initView. The title-bar, loading and navigation helpers look up views in rootView, so they work
 * only after onCreateView. onDestroy undoes the EventBus registration.
 */
package com.sy277.app.base;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mvvm.event.LiveBus;
import com.sy277.app.R;
import com.sy277.app.config.Constants;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Page base: the layout getLayoutResId() (with the common title bar when it includes one), the
 * view model of the class's type argument, EventBus when the page has @Subscribe methods, and
 * onUserReLogin() on every later user refresh.
 */
public abstract class BaseFragment<T> extends SupportFragment {
    /**
     * Set in onCreate when the first type argument is a ViewModel class; otherwise it stays null.
     */
    protected T mViewModel;
    protected View rootView;

    public abstract int getLayoutResId();

    public abstract int getContentResId();

    public abstract Object getStateEventKey();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loop climbs past non-generic classes to the nearest generic superclass. For example,
        // a plain subclass of GameFragment, which extends BaseListFragment<GameVm>, stops at
        // BaseListFragment<GameVm>.
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class) type = ((Class<?>) type).getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A type variable or a non-ViewModel argument, such as BaseFragment<String>, leaves
            // mViewModel null.
            if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                // Every onCreate builds a fresh instance directly, not through a
                // ViewModelProvider.
                mViewModel = (T) newViewModel((Class<?>) arg);
            }
        }
        // getMethods covers public methods, inherited ones included. EventBus rejects a subscriber
        // with no @Subscribe method, hence the check; onEvent below is unannotated and triggers
        // nothing.
        for (Method m : getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
        // The fragment's lifecycle owns this observer, so it lasts until onDestroy, not only while
        // the view exists.
        MutableLiveData<Object> user = LiveBus.getDefault().subscribe(Constants.EVENT_KEY_REFRESH_USERINFO_DATA);
        Object last = user.getValue();
        user.observe(this, o -> {
            // LiveData replays the held value when the fragment starts; that is the captured one
            // and is skipped. Only a refresh posted after onCreate reaches onUserReLogin.
            if (o != last) onUserReLogin();
        });
    }

    /** A view model made with the (Application) constructor, else the no-arg one. */
    private ViewModel newViewModel(Class<?> c) {
        try {
            try {
                // Tried first with the activity's Application, which is reachable because the
                // fragment is attached by onCreate. getConstructor finds public constructors only.
                return (ViewModel) c.getConstructor(Application.class).newInstance(requireActivity().getApplication());
            } catch (NoSuchMethodException e) {
                return (ViewModel) c.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure surfaces as an unchecked exception and aborts onCreate.
            // That includes a missing no-arg constructor in the fallback.
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public void initView(Bundle state) {
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because the registration in onCreate is conditional.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** The signed-in user changed. */
    public void onUserReLogin() {
    }

    public void onEvent(EventCenter<?> eventCenter) {
    }

    public void showLoading() {
        // INVISIBLE hides the content area but keeps its space. The view with getContentResId()
        // must be in the inflated layout.
        rootView.findViewById(getContentResId()).setVisibility(View.INVISIBLE);
    }

    public void showSuccess() {
        rootView.findViewById(getContentResId()).setVisibility(View.VISIBLE);
    }

    public String getS(int resId) {
        return getString(resId);
    }

    public void initActionBackBarAndTitle(String title) {
        initActionBackBarAndTitle(title, true);
    }

    public void initActionBackBarAndTitle(String title, boolean showBack) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        // Needs tv_title and iv_back in the page layout. The back arrow forwards to the activity's
        // OnBackPressedDispatcher, so its callbacks decide what back does.
        View back = rootView.findViewById(R.id.iv_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> _mActivity.getOnBackPressedDispatcher().onBackPressed());
    }

    public void setActionBackBar(int drawableRes) {
        ((ImageView) rootView.findViewById(R.id.iv_back)).setImageResource(drawableRes);
    }

    public void setTitleColor(int colorRes) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(_mActivity, colorRes));
    }

    public void setTitleBottomLine(int visibility) {
        rootView.findViewById(R.id.v_title_line).setVisibility(visibility);
    }

    /** Opens the page in its own activity. */
    public void startFragment(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, fragment);
    }

    /** True when signed in; otherwise opens sign-in. */
    public boolean checkLogin() {
        if (UserInfoModel.getInstance().isLogined()) return true;
        // Returns before sign-in completes, so callers treat false as "do not continue now".
        startFragment(LoginFragment.newObj());
        return false;
    }

    public void goGameDetail(int gameid, int gameType) {
        startFragment(GameDetailInfoFragment.newInstance(gameid, gameType));
    }

    /** page_type "gameinfo" opens param's game; one containing "url" opens param's target_url. */
    public void appJump(com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean bean) {
        com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean.ParamBean p = bean.getParam();
        String type = bean.getPage_type();
        // A missing param or page_type means no jump, and page types other than these two are
        // ignored.
        if (p == null || type == null) return;
        if (type.equals("gameinfo")) goGameDetail(p.getGameid(), p.getGame_type());
        else if (type.contains("url")) com.sy277.app.core.view.browser.BrowserActivity.newInstance(_mActivity, p.getTarget_url());
    }
}
