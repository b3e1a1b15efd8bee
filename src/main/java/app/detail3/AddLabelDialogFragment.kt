/*
 * Shows a bottom-aligned, full-screen dialog with a text field for labelling one media item,
 * passed in the arguments under "args-items". onCreate reads the item, onCreateView inflates the
 * layout and binds input, and onViewCreated focuses the field, raises the keyboard and fills in
 * any existing label, so input can only be used after onCreateView. Confirming stores the trimmed
 * text through the activity-scoped PlaylistViewModel and, when holder is set, copies the text into
 * that holder's fragment views.
 */
package app.detail3

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.cache.PlaylistViewModel
import app.media.clean.MediaItem
import gallery.photos.quickpic.album.R
import net.fenvaro.android.xmlparser.utils.AdsUtils

class AddLabelDialogFragment : DialogFragment(), View.OnClickListener,TextWatcher{
    companion object{
       const val NO_REQUEST = 0
    }

    public lateinit var input:AppCompatEditText

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel by activityViewModels<PlaylistViewModel>()

    private var mediaItem: MediaItem? = null
    var holder: DetailHolder? = null


    override fun onResume() {
        super.onResume()
        // Window sizing is done here because the dialog's window exists by this point; the
        // transparent background leaves all drawing to the inflated layout.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.gravity = Gravity.BOTTOM
        }

    }

    override fun afterTextChanged(s: Editable?) {
        context?.let {
            // Warns at 100 or more characters on every change but leaves the text as typed; a
            // prefilled label that long also triggers the warning.
            if (s != null &&  s.length >= 100) {
                Toast.makeText(it, R.string.cgallery_add_label_limit, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mediaItem = getParcelable("args-items")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.cgallery_add_label_layout,container,false)
        // The root's bottom margin follows the navigation bar inset so the panel stays above the
        // bar, and the layout direction is set again from the locale each time insets arrive.
        dialog?.window?.decorView?.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).also {
                        bottomMargin = it.bottom
                    }
                }
                if(AdsUtils.isRtlLocale(rootView.context)){
                    rootView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }else{
                    rootView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                return@setOnApplyWindowInsetsListener insets
            }
        }
        // The root fills the window, so a tap that lands on it rather than on a child dismisses
        // the dialog.
        rootView.setOnClickListener { dismiss() }

        input= rootView.requireViewById(R.id.detail_add_label_input)
        input.addTextChangedListener(this)
        rootView.requireViewById<AppCompatImageView>(R.id.detail_add_label_cancel).setOnClickListener(this)
        rootView.requireViewById<AppCompatImageView>(R.id.detail_add_label_confirm).setOnClickListener(this)
        return rootView
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.detail_add_label_cancel->{
                dismiss()
            }
            R.id.detail_add_label_confirm->{
                // The dialog is dismissed before saving. An empty trimmed label is still passed to
                // insertItem, and nothing is saved when no item was supplied.
                dismiss()
                mediaItem?.let {
                    input.text?.let { text ->
                        val label = text.toString().trim()
                        viewModel.insertItem(it,label)
                        holder?.let { h->
                            if(TextUtils.isEmpty(label)){
                                h.fragment.mDragAddLabel.text = h.fragment.getString(R.string.detail_drag_add_label)
                            }else{
                                h.fragment.mDragAddLabel.text = label
                            }
                            h.fragment.mLabel.text = label
                        }
                    }
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input.requestFocus()
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted so that the keyboard request runs after the field is attached and focused.
        input.post { imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT) }

        mediaItem?.label?.let {
            if(it.isNotEmpty()){
                input.setText(it)
                // Puts the cursor at the end of the prefilled label.
                input.setSelection(it.length)
            }

        }
    }
}
