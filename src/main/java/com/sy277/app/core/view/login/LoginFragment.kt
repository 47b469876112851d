/*
 * The page's only action is the login button. Each tap builds a fresh request from the fields'
 * current text, and the answer arrives on OnBaseCallback hooks.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.model.UserInfoModel
import me.yokeyword.fragmentation.SupportFragment

/**
 * Sign-in stand-in: user name and password posted as api "login"; the answer's user is held by
 * UserInfoModel and the page closes, a refusal shows the server's msg.
 */
class LoginFragment : BaseFragment<Any>() {
    /**
     * One repository serves the page for its whole lifetime and is reused by every tap.
     */
    private val repo = BaseRepository()

    override fun getLayoutResId() = R.layout.fragment_login

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.denglu))
        rootView.findViewById<android.view.View>(R.id.btn_login).setOnClickListener {
            // Raw field text, untrimmed and unchecked: empty fields are still sent, and the
            // server's answer decides.
            val map = mapOf(
                "api" to "login",
                "username" to rootView.findViewById<EditText>(R.id.et_username).text.toString(),
                "password" to rootView.findViewById<EditText>(R.id.et_password).text.toString()
            )
            // The answer is parsed as UserInfoVo; onAfter keeps OnBaseCallback's empty default.
            repo.request(map, UserInfoVo::class.java, object : OnBaseCallback<UserInfoVo>() {
                override fun onSuccess(data: UserInfoVo?) {
                    // Both an OK state and a user are needed. A refusal with no msg shows no
                    // toast, since ToastT drops null text.
                    if (data?.isStateOK == true && data.data != null) {
                        UserInfoModel.getInstance().login(data.data)
                        // pop leaves this page only after the user is held.
                        pop()
                    } else {
                        ToastT.error(_mActivity, data?.msg)
                    }
                }

                // A transport failure shows the message BaseRepository gives.
                override fun onFailure(msg: String) {
                    ToastT.error(_mActivity, msg)
                }
            })
        }
    }

    companion object {
        /**
         * A new LoginFragment typed as SupportFragment, for Java callers.
         */
        @JvmStatic
        fun newObj(): SupportFragment = LoginFragment()
    }
}
