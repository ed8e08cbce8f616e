// Stand-in for the maker's common SDK (not served here): a plain page that shows the privacy
// policy or the user agreement that its "type" extra names, with the names and text in its extras.
package com.viterbi.common.baseUi

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class UserPrivacyOrAgreementActivity : Activity() {

    enum class PRIVACY { privacy, agreement }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val privacy = intent.getStringExtra("type") == PRIVACY.privacy.name
        title = (intent.getStringExtra("replayAppName") ?: "") + if (privacy) "隐私政策" else "用户协议"
        setContentView(TextView(this).apply {
            setPadding(40, 40, 40, 40)
            text = "$title\n${intent.getStringExtra("replayCompanyName") ?: ""}\n\n" +
                (intent.getStringExtra(if (privacy) "app_privacy" else "app_terms") ?: "")
        })
    }
}
