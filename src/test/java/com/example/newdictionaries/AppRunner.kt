package com.example.newdictionaries

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.example.newdictionaries.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host (README): runs the app in Robolectric as a user would. It starts the
 * launcher (a fresh install: the privacy dialog comes first), lets the main looper and background
 * work settle, prints the screen and writes a PNG, then takes one step a line from the file named
 * by -Dsteps (see README for the step forms).
 * Not a test: surefire runs it only when asked for by name (-Dtest=AppRunner).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppRunner {
    /**
     * Activities in start order, with the top one last. follow() removes finished ones.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private val out = File("target/screens")

    @Test
    fun run() {
        // a device plays any audio it is given: the media player accepts every source
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        out.mkdirs()
        // the outside hosts: the stand-in server in this process, unless -Dapp.server names one
        if (System.getProperty("app.server").isNullOrEmpty()) {
            // The URL uses whatever port start returns.
            System.setProperty("app.server", "http://127.0.0.1:" + stubserver.StubServer.start(0))
        }
        println("app.server=" + System.getProperty("app.server"))
        launch(Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        settle()
        screen("start")
        // Without -Dsteps, only the start screen is printed and saved.
        val steps = System.getProperty("steps")?.let { File(it).readLines() } ?: emptyList()
        // Lines are trimmed first. Blank lines and lines starting with # are skipped.
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("\n> $line")
            // A failed step is printed and the run goes on, so every later step still runs and
            // still gets a screen.
            try {
                step(line)
            } catch (e: Throwable) {
                println("step failed: $e")
            }
            settle()
            screen(line)
        }
    }

    /**
     * An unknown step, a missing view or a bad argument throws, and run() prints it.
     */
    private fun step(line: String) {
        val cmd = line.substringBefore(' ')
        // The text before the first space is the command, and the trimmed rest, or "", is the
        // argument. "type q 你好" gives type and "q 你好".
        val arg = line.substringAfter(' ', "").trim()
        // For tap, a link whose text holds the key is clicked before the view itself. wait without
        // a number waits 1000 ms.
        when (cmd) {
            "tap" -> (find(arg) ?: error("no view '$arg'")).let { v -> link(v, arg)?.onClick(v) ?: tap(v) }
            "longtap" -> (find(arg) ?: error("no view '$arg'")).let { v -> generateSequence(v) { it.parent as? View }.first { it.isLongClickable }.performLongClick() }
            "type" -> {
                // The first word names the field; the rest, spaces kept, is the text. With no
                // text, the field is cleared.
                val id = arg.substringBefore(' ')
                val field = find(id) as? EditText ?: error("no field '$id'")
                // The field gets focus first, as a user's tap would give it.
                field.requestFocus()
                field.setText(arg.substringAfter(' ', ""))
            }
            "scroll" -> (find(arg) ?: error("no view '$arg'")).let { TestHost.fingerScroll(it, it.height * 3 / 4) }
            "enter" -> (find(arg) as? EditText ?: error("no field '$arg'")).let { it.onEditorAction(it.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION) }
            "back" -> back()
            "start" -> start(arg)
            "wait" -> idleFor(arg.toLongOrNull() ?: 1000)
            "shot" -> {}
            else -> error("unknown step '$cmd' (tap, longtap, type, enter, scroll, back, start, wait, shot)")
        }
    }

    /** tap: the view or, for a label inside a row, the nearest clickable parent. */
    private fun tap(v: View) {
        // Climbs to the first clickable ancestor, or to a direct child of an AdapterView, whose
        // rows need not be clickable. If neither is found, the view itself is used.
        val target = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: v
        // a row of a ListView (a dialog's choices): the list's item click
        val list = target.parent as? AdapterView<*>
        // A clickable row still gets only its own performClick.
        if (list != null && !target.isClickable) list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        else target.performClick()
    }

    /** A link (clickable span) in a text whose words hold the key. */
    private fun link(v: View, key: String): ClickableSpan? {
        // Only Spanned text can hold links. Otherwise this returns null and tap falls back to
        // clicking the view.
        val text = (v as? TextView)?.text as? Spanned ?: return null
        // The first span whose covered text contains the key.
        return text.getSpans(0, text.length, ClickableSpan::class.java).firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(key) }
    }

    private fun back() {
        // roots() lists the top activity's window first, so the last root is a dialog when one is
        // shown. With no window, nothing happens.
        val root = roots().lastOrNull() ?: return
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Down then up, since back is handled on the up event.
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** start <class name> [key=string] [key:int=1] [key:bool=true] */
    private fun start(arg: String) {
        // Split on spaces, so no extra value can contain a space.
        val parts = arg.split(' ').filter { it.isNotEmpty() }
        // A bare name is looked up in the activity package; a name with a dot is used as given.
        val name = parts[0].let { if (it.contains('.')) it else "com.example.newdictionaries.activity.$it" }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(name))
        for (p in parts.drop(1)) {
            val key = p.substringBefore('=')
            // A part without "=" uses its whole text as both key and value. "page:int=2" puts int
            // 2 under page.
            val value = p.substringAfter('=')
            when {
                // toInt throws on text that is not a number, which fails the step.
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                // Any value other than "true", in any case, gives false.
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        launch(intent)
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The covered activity is paused and stopped, as the system would do, unless it is already
        // finishing.
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        // launched keeps every activity started, finished ones too, so roots() can hide their
        // windows.
        launched.add(stack.last().get())
    }

    private val launched = ArrayList<Activity>()

    /** Lets ms of real time pass, the main looper's clock moving along. */
    private fun idleFor(ms: Long) {
        // Steps of 100 ms on both clocks, following starts between steps. "wait 250" runs 3 steps,
        // 300 ms. Zero or less runs none.
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            follow()
            left -= 100
        }
    }

    /**
     * Runs the main looper (moving its clock with real time) until the app and its threads are quiet
     * for a second: taps less than a second apart are dropped by the app.
     */
    private fun settle() {
        var quiet = 0
        var rounds = 0
        var worked = 0
        // 20 quiet rounds in a row end it: about 1 s of sleep (20 × 50 ms) and 2 s on the looper
        // clock. At most 600 rounds run.
        while (quiet < 20 && rounds++ < 600) {
            val looper = shadowOf(Looper.getMainLooper())
            // The || short-circuits: follow() and the thread check run only once the looper is
            // idle.
            if (!looper.isIdle || follow() || workingThreads()) worked = rounds
            // work due within the next 3 s (a splash's timer, a debounce) counts as pending for 3 s after
            // the last other work; one still due after that repeats (a cursor's blink) and holds nothing
            val busy = worked == rounds || rounds - worked < 30 &&
                looper.nextScheduledTaskTime.let { it > Duration.ZERO && it.toMillis() - android.os.SystemClock.uptimeMillis() < 3000 }
            // The clock moves 100 ms per round while the thread sleeps 50 ms.
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            // A busy round resets the count, so the quiet rounds must be consecutive.
            quiet = if (busy) 0 else quiet + 1
        }
    }

    /** Background work still running: the app's io threads, HTTP clients, plain worker threads. */
    private fun workingThreads() = Thread.getAllStackTraces().keys.any {
        // Only RUNNABLE threads count, so idle or waiting pools hold nothing. matches() needs the
        // whole name: Thread-12 counts, MyThread-12 does not.
        it !== Thread.currentThread() && it.state == Thread.State.RUNNABLE &&
            it.name.matches(Regex("Rx.*|OkHttp.*|Thread-\\d+|glide.*|InstallUtils.*|stub-server|pool-.*|tesseract.*|OCR.*"))
    }

    /** Starts activities the app asked for and removes finished ones; true when something changed. */
    private fun follow(): Boolean {
        var changed = false
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // Drains every start made since the last call; the sequence ends at the first null.
        generateSequence { app.nextStartedActivityForResult }.forEach { r ->
            app.nextStartedActivity // the same start, also logged here
            val caller = stack.lastOrNull()
            if (r.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS && caller != null) {
                // the system's permission screen, answered "allow"
                val names = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                app.grantPermissions(*names)
                println("(permissions granted: ${names.joinToString()})")
                // Every requested permission is answered as granted.
                caller.get().onRequestPermissionsResult(r.requestCode, names, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                changed = true
                return@forEach
            }
            if (r.intent.component == null) { // handled by another app: a view, market, chat or install intent
                println("(started: ${r.intent.action} ${r.intent.dataString ?: ""})")
                return@forEach
            }
            launch(r.intent)
            changed = true
            // Only starts with a request code of 0 or more are kept, keyed by the new activity, so
            // its result can go back when it finishes.
            if (r.requestCode >= 0 && caller != null) requests[stack.last()] = Triple(caller, r.intent, r.requestCode)
        }
        // Top down over a copy, since entries are removed inside the loop.
        for (c in stack.toList().reversed()) {
            if (c.get().isFinishing) {
                val a = c.get()
                // The result reaches the caller before the finished activity is destroyed and
                // before the caller resumes.
                requests.remove(c)?.let { (caller, intent, _) ->
                    shadowOf(caller.get()).receiveResult(intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)
                }
                c.pause().stop().destroy()
                stack.remove(c)
                // Only the new top resumes. If it is finishing as well, a later pass of the loop
                // handles it.
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.restart().resume() }
                changed = true
            }
        }
        return changed
    }

    /**
     * Maps a started activity to its caller, its intent and the request code, for passing the
     * result back.
     */
    private val requests = HashMap<ActivityController<out Activity>, Triple<ActivityController<out Activity>, Intent, Int>>()

    private fun roots(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val top = stack.lastOrNull()?.get()
        // windows of activities other than the top one (finished or covered) are not on screen
        val hidden = launched.filter { it !== top }.map { it.window.decorView }.toSet()
        // nor are their dialogs and popups
        val owner = { v: View -> generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } }
        // A window is kept if it is shown, is not the decor of another launched activity, and
        // belongs to no activity, to the top one, or to one not launched here.
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && it !in hidden && owner(it).let { a -> a == null || a === top || a !in launched } }
            .sortedByDescending { it === top?.window?.decorView } // an activity's own window lies under its dialogs, even one shown in onCreate
    }

    private fun find(key: String): View? {
        // Windows are searched from the last one back, so a dialog's views win over the activity
        // below.
        for (root in roots().reversed()) {
            val all = walk(root).filter { it.isShown }
            all.firstOrNull { idName(it) == key }?.let { return it }
            all.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == key }?.let { return it }
            // Within a window: resource id name first, then exact trimmed text, then text
            // containing the key. "OK" finds a button reading OK before "OK to go".
            all.firstOrNull { (it as? TextView)?.text?.toString()?.contains(key) == true }?.let { return it }
        }
        return null
    }

    private fun walk(v: View): Sequence<View> = sequence {
        yield(v)
        // Depth first, each parent before its children, in child order.
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(walk(v.getChildAt(i)))
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id == 0) null else try {
            v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            null
        }

    private fun screen(step: String) {
        val top = stack.lastOrNull()?.get()
        println("== ${top?.javaClass?.name ?: "(no activity)"}" + (top?.title?.let { "  \"$it\"" } ?: ""))
        for (root in roots()) {
            println("-- window ${root.javaClass.simpleName}")
            for (v in walk(root).filter { it.isShown }) {
                val text = (v as? TextView)?.text?.toString()?.replace("\n", "⏎")
                val id = idName(v)
                // Skips views with no text whose id has no name, is a framework id (package byte
                // 0x01), or is action_bar_root.
                if (text.isNullOrEmpty() && (id == null || v.id ushr 24 == 1 || id == "action_bar_root")) continue // window frames
                val hint = if (v is EditText && text.isNullOrEmpty()) (v.hint?.let { " hint=\"$it\"" } ?: "") else ""
                val state = listOfNotNull(
                    if (v.isSelected) "selected" else null,
                    if ((v as? Checkable)?.isChecked == true) "checked" else null,
                ).joinToString(",").let { if (it.isEmpty()) "" else " [$it]" }
                // Texts longer than 160 chars are cut.
                println("  ${v.javaClass.simpleName} ${id ?: "-"}" + (if (text.isNullOrEmpty()) "" else " \"${text.take(160)}\"") + hint + state)
            }
        }
        shot(step)
    }

    private fun shot(step: String) {
        val roots = roots()
        // With no window, nothing is drawn and shots does not advance.
        val base = roots.firstOrNull() ?: return
        // At least 1×1, since createBitmap rejects a zero size, as a window not yet laid out would
        // give.
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White shows where no window covers the picture.
        canvas.drawColor(Color.WHITE)
        for (r in roots) {
            val loc = IntArray(2)
            // Each window is drawn at its screen position in roots() order, so dialogs land over
            // the activity.
            r.getLocationOnScreen(loc)
            canvas.save()
            canvas.translate(loc[0].toFloat(), loc[1].toFloat())
            r.draw(canvas)
            canvas.restore()
        }
        // A two-digit counter, then the step with each run of other chars made "_", cut to 40.
        // "tap 确定" as shot 3 gives 03-tap_确定.png.
        val file = File(out, "%02d-%s.png".format(shots++, step.replace(Regex("[^\\p{L}\\p{N}]+"), "_").take(40)))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screen: ${file.path})")
    }
}
