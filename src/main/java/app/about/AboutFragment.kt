/*
 * Shows an about screen with the app name and installed version, and checks online once whether a
 * newer version is listed. onCreateView inflates the layout, sets the action bar titles and stores
 * "FragmentAbout" in BaseApplication.currentFragment. onStart binds the views and, if a cellular
 * or Wi-Fi network is active, starts the background check thread. That thread fetches a page with
 * Jsoup, joins the text of its list_app_info elements and posts to the UI thread, which compares
 * versions and shows a message or the update button. Each UI update first checks currentFragment
 * still holds "FragmentAbout".
 */
package app.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialog.actions.VersionUtils
import androidx.appcompat.app.AppCompatActivity
import app.util.AppHelper
import com.calvomex.samhelper.BaseApplication
import com.calvomex.samhelper.R
import com.calvomex.samhelper.SamHelper
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator

class AboutFragment : Fragment() {

    private class UnsafeXS {
        companion object {
            /**
             * Recomputed on every access: a marker substring is removed, the rest is
             * Base64-decoded with flag 0 (DEFAULT), and the result is trimmed.
             */
            val value: String
                get() {
                    val raw = "aHR0cHM6Ly93d3cuY29vbGFway5jb20vYXB8dfhbrL2NvbS5saXRlYnl0ZS5zYW1oZWxwZXI=".replace("8dfhb", "")
                    return String(Base64.decode(raw.toByteArray(), 0)).trim()
                }
        }
    }

    /**
     * There is one task and one thread per fragment instance, and a Thread can be started only
     * once, so an instance runs the check at most once.
     */
    private val checkTask = VersionCheckTask()
    private val checkThread = Thread(checkTask)
    /**
     * Assigned on the background thread and read only inside VersionCheckTask.run.
     */
    private var appInfoStore: Document? = null
    private var rootView: View? = null
    /**
     * These lateinit views are assigned in onStart before the thread is started, so the callbacks
     * it posts find them set.
     */
    private lateinit var updateButton: TextView
    private lateinit var statusText: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * Does the same as InfoClickListener.
     */
    class UpdateClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppHelper.openStoreLink()
        }

    }

    /**
     * Runs on checkThread because connection.get blocks on the network; only IOException is caught
     * here.
     */
    inner class VersionCheckTask : Runnable {
        override fun run() {
            try {
                val connection = Jsoup.connect(UnsafeXS.value)
                appInfoStore = connection.get()
                val infoClass = "list_app_info"
                val evaluator = Evaluator.Class(infoClass)
                // Collects every element in the whole page whose class list includes
                // list_app_info, in document order.
                val elements = Collector.collect(evaluator, appInfoStore!!)
                // The builder is pooled; releaseBuilder returns its text and hands it back, so
                // info must not be touched afterwards. Two matches "1.2" and "3" give "1.2 3".
                val info = StringUtil.borrowBuilder()
                for (appInfo in elements) {
                    if (info.isNotEmpty()) {
                        info.append(" ")
                    }
                    info.append(appInfo.text())
                }
                val infoString = StringUtil.releaseBuilder(info).trim()
                // The screen can change before the posted code runs, so the same check is repeated
                // inside it.
                if (BaseApplication.currentFragment == "FragmentAbout") {
                    // A fragment already gone has no activity, and nothing is posted.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            progressBar.visibility = View.GONE
                            // Versions are compared part by part, so "1.10" is newer than "1.9"
                            // and "0.99" older than "1.0"; a missing part counts as 0. A page
                            // whose labels are not digits and dots fails the check.
                            val infoNumber = infoString.split(".").map { it.toIntOrNull() }
                            // Non-numeric parts of the installed version count as 0, unlike
                            // fetched parts, which stay null.
                            val currentNumber =
                                VersionUtils.getVersionName(activity!!).split(".")
                                    .map { it.toIntOrNull() ?: 0 }
                            // Fetched "2.1" against installed "2.0.5" gives parts [2,1] and
                            // [2,0,5], differences [0,1,-5], first nonzero 1, so newer. "2.0"
                            // against "2.0.0" gives all zeros and the up-to-date message.
                            val difference = (0 until maxOf(infoNumber.size, currentNumber.size))
                                .map { (infoNumber.getOrElse(it) { 0 } ?: 0) - currentNumber.getOrElse(it) { 0 } }
                                .firstOrNull { it != 0 } ?: 0
                            // Tested before difference because nulls were counted as 0 there; "1.2
                            // 3" splits into "1" and "2 3", and the second part is null.
                            if (infoNumber.contains(null)) {
                                statusText.text = getString(R.string.update_check_failed)
                                statusText.visibility = View.VISIBLE
                            } else if (difference > 0) {
                                if (BaseApplication.currentFragment == "FragmentAbout") {
                                    statusText.text = getString(R.string.info_card_message_00)
                                    statusText.visibility = View.VISIBLE
                                    updateButton.visibility = View.VISIBLE
                                    updateButton.setOnClickListener(UpdateClickListener())
                                }
                            } else {
                                if (BaseApplication.currentFragment == "FragmentAbout") {
                                    statusText.text = getString(R.string.info_card_message_01)
                                    statusText.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                }

            } catch (e: IOException) {
                // Jsoup reports HTTP error statuses as IOException subclasses, so they land here
                // too.
                e.printStackTrace()
                // A failed request ends the check the same way, with its own message.
                if (BaseApplication.currentFragment == "FragmentAbout") {
                    activity?.runOnUiThread {
                        progressBar.visibility = View.GONE
                        statusText.text = getString(R.string.update_check_failed)
                        statusText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are read and discarded.
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Interrupt is requested only while the thread runs; a thread never started or already
            // finished is left alone.
            if (checkThread.isAlive) {
                checkThread.interrupt()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // Opens the system details screen for this package, where its permissions are managed.
            R.id.menu_app_permissions -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity!!.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                true
            }

            else -> {
                // Returning false lets other handlers process the item.
                false
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        // Views are looked up through the activity; by onStart the fragment's view is attached, so
        // its ids are found there.
        val versionNumber = activity!!.findViewById<TextView>(R.id.version_number)
        // The text is a prefix taken from a literal with a marker removed, then the app name, then
        // a Base64-decoded, trimmed literal.
        activity!!.findViewById<TextView>(R.id.version_name).text =
            "${"BQnk=y ".replace("Qnk=", "")}${getString(R.string.app_name)} ${
                String(
                    Base64.decode(
                        "QOivuui0neWwqwkmllOieuuaXi+mFsQ==".replace(
                            "qwkml",
                            ""
                        ).toByteArray(), 0
                    )
                ).trim()
            }"
        // The installed version shown here is the same one the check compares against.
        versionNumber.text = VersionUtils.getVersionName(activity!!)
        updateButton = activity!!.findViewById(R.id.card_view_default_update)
        statusText = activity!!.findViewById(R.id.info_card_message)
        progressBar = activity!!.findViewById(R.id.indeterminateBar)
        // activeNetwork and getNetworkCapabilities need API 23 or later.
        val connectivityManager: ConnectivityManager =
            activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork)
        // With no active network, one without capabilities, or one with neither cellular nor Wi-Fi transport, no check is
        // started and the progress bar is hidden.
        if (activeNetwork == null || capabilities == null ||
            (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        ) {
            // The thread stays NEW on this path, so a later onStart with a network can still start
            // the check.
            statusText.text = getString(R.string.no_internet)
            progressBar.visibility = View.GONE
        } else if (checkThread.state == Thread.State.NEW) {
            // onStart runs again after returning to the screen; a thread can only be started once
            checkThread.start()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already in the menu before this fragment's items are
        // inflated.
        menu.clear()
        inflater.inflate(R.menu.menu_about_options, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppHelper.verifySignature()
        rootView = inflater.inflate(R.layout.fragment_card_set, container, false)
        // The cast throws if the host is not an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if ((actionBar != null)) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
            val titleText: TextView = activity!!.findViewById(R.id.titleText)
            val title: TextView = activity!!.findViewById(R.id.title)
            titleText.setText(R.string.about_0)
            title.setText(R.string.about_0)
            // The same Animation instance is set on both title views.
            val animation = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.alpha)
            titleText.animation = animation
            title.animation = animation
        }
        // The checks in VersionCheckTask compare against this exact string.
        BaseApplication.currentFragment = "FragmentAbout"
        rootView!!.findViewById<View>(R.id.layoutInfo).setOnClickListener(InfoClickListener())
        return rootView
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Same action as UpdateClickListener, attached to the layoutInfo view.
     */
    class InfoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppHelper.openStoreLink()
        }
    }


    companion object {
        /**
         * Keys read, but unused, in onCreate.
         */
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
    }
}
