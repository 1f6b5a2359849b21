/*
 * Shows an invite screen that turns the signed-in user's id into a short referral link and lets
 * the user share or copy it. initialize sets up the toolbar, auth and analytics, then asks for the
 * short link in the background and writes it into referralLinkBox when the request succeeds. Every
 * share option and the link box itself end in shareReferralLink. That method reads the link back
 * from the box's text, so sharing before the request finishes sends whatever text the box holds at
 * that moment.
 */
package me.fenteza.hiketop.ui.activities.referral

import analytics.AnalyticsHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import databinding.ActivityInviteBinding
import me.fenteza.hiketop.R
import me.fenteza.hiketop.ui.activities.BaseActivity
import java.util.Objects

class InviteActivity : BaseActivity() {

    lateinit var mAuth: FirebaseAuth
    lateinit var mBinding: ActivityInviteBinding

    override fun inflateContentView(): View {
        // initialize reads mBinding, so it relies on this running first.
        mBinding = ActivityInviteBinding.inflate(layoutInflater)

        return mBinding.root
    }

    override fun initialize(savedInstanceState: Bundle?, intent: Intent?) {
        super.initialize(savedInstanceState, intent)

        setSupportActionBar(mBinding.toolbar)
        // The bar was just set, so the non-null assertion holds here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The title is set to blanks so no label shows beside the up arrow.
        supportActionBar!!.title = "  "

        mAuth = FirebaseAuth.getInstance()

        AnalyticsHelper.INSTANCE.register(this)

        setupAuthListener()

        // Short dynamic link to the store page, tagged with the current user's id
        val link = Uri.parse(
                "https://play.google.com/store/apps/details?id=com.example.hiketop&invite=" + mAuth.currentUser!!.uid)
        // The short link is built asynchronously. hideLoading runs whether it succeeds or fails,
        // but the box text is replaced only on success. On failure it keeps its layout text.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix("https://invite.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildShortDynamicLink()
            .addOnCompleteListener { task ->
                hideLoading()

                if (task.isSuccessful) {
                    mBinding.referralLinkBox.text = Objects.requireNonNull(task.result?.shortLink).toString()
                }
            }

        // All four options open the same generic send intent; none of them targets a particular
        // app.
        mBinding.optionSms.setOnClickListener{
            shareReferralLink()
        }

        mBinding.optionMore.setOnClickListener{
            shareReferralLink()
        }

        mBinding.optionWhatsapp.setOnClickListener{
            shareReferralLink()
        }

        mBinding.optionFacebook.setOnClickListener{
            shareReferralLink()
        }

        mBinding.referralLinkBox.setOnClickListener{
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val plainClip: ClipData = ClipData.newPlainText(
                "Referral link for Hiketop",
                mBinding.referralLinkBox.text.toString()
            )
            clipboard.setPrimaryClip(plainClip)
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show()
            // Tapping the box both copies the link and opens the share sheet.
            shareReferralLink()
        }
    }

    fun shareReferralLink() {
        // For a display name of "Sam" the subject is "Sam wants you to use " followed by the
        // app_name string. A null display name is formatted as "null".
        val subject =  String.format("%s wants you to use " + getString(R.string.app_name),
                Objects.requireNonNull(FirebaseAuth.getInstance().currentUser)?.displayName)
        val link = mBinding.referralLinkBox.text.toString()
        val shortBody = "Let's use Popularly together! Use my referrer link: $link"
        val longBody = String.format("<p>Let's play Popularly together! Use my <a href=\"%s\">referrer link</a>!</p>", link)

        val intent = Intent(Intent.ACTION_SEND).apply {
            // Apps that read EXTRA_HTML_TEXT get the linked HTML body, and other apps fall back to
            // the plain shortBody.
            type = "text/html"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, shortBody)
            putExtra(Intent.EXTRA_HTML_TEXT, longBody)
        }
        startActivity(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        // Back is dispatched first, then the superclass result is returned.
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }
}
