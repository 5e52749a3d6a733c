/*
 * Shows a list of SystemMessage items in a RecyclerView, picking one of six row layouts for each
 * item from its msgType. The init block registers a listener for each view type: its onCreate
 * inflates that row's view binding into a holder, and its onBind passes the holder and item to a
 * binder function below. Holders only carry their binding, so all text, visibility and image work
 * happens in the binders. Most binders format pushTime against the start of the current month,
 * some load images through Coil, and the reply and like rows share date, avatar and unread-dot
 * setup through publicMessageUISetting. The binders only read the items and never change them.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.common.constant.toFeedbackPage
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ItemAccountOrderNotificationBinding
import com.braberio.watermelon.main.databinding.ItemGameDetailMessageLikeBinding
import com.braberio.watermelon.main.databinding.ItemGameDetailMessageReplyBinding
import com.braberio.watermelon.main.databinding.ItemMessageNotifyBinding
import com.braberio.watermelon.main.databinding.ItemProblemFeedbackNotificationBinding
import com.braberio.watermelon.main.databinding.ItemReceiveProblemFeedbackBinding

import java.util.Calendar

/**
 * The base adapter keeps the list passed in, and each item reaches the binders through the
 * listeners that init registers for its view type.
 */
class SystemMessageAdapter(data: MutableList<SystemMessage>) :
    BaseMultiItemAdapter<SystemMessage>(data) {
    companion object{
        /**
         * These values double as RecyclerView view types and must match the msgType values the
         * items carry; msgType 0 is shown as ITEM_MESSAGE_NOTIFY.
         */
        const val ITEM_MESSAGE_NOTIFY = 1
        const val ITEM_RECEIVE_PROBLEM_FEEDBACK = 2
        const val ITEM_PROBLEM_FEEDBACK_NOTIFICATION = 3
        const val ITEM_ACCOUNT_ORDER_NOTIFY = 4
        const val ITEM_GAME_DETAIL_MESSAGE_REPLY = 5
        const val ITEM_GAME_DETAIL_MESSAGE_LIKE = 6
    }

    /**
     * Each addItemType call links one view type to a listener, and onItemViewType at the end of
     * this block decides which registered type each position uses.
     */
    init {
        // 消息通知
        addItemType(ITEM_MESSAGE_NOTIFY, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemMessageNotifyVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemMessageNotifyVH {
                // The binding is inflated with attachToRoot false because the RecyclerView adds
                // the row view to its parent itself.
                val viewBinding = ItemMessageNotifyBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemMessageNotifyVH(viewBinding)
            }

            override fun onBind(
                holder: ItemMessageNotifyVH,
                position: Int,
                item: SystemMessage?
            ) {
                onItemMessageType(holder,position,item)
            }
        })

        // 等待问题反馈回复
        addItemType(ITEM_RECEIVE_PROBLEM_FEEDBACK, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemReceiveProblemFeedbackVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemReceiveProblemFeedbackVH {
                val viewBinding = ItemReceiveProblemFeedbackBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemReceiveProblemFeedbackVH(viewBinding)
            }

            override fun onBind(
                holder: ItemReceiveProblemFeedbackVH,
                position: Int,
                item: SystemMessage?
            ) {
                onItemReceiveProblemFeedback(holder,position,item)
            }
        })

        // 问题反馈通知
        addItemType(ITEM_PROBLEM_FEEDBACK_NOTIFICATION, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemProblemFeedbackNotificationVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemProblemFeedbackNotificationVH {
                val viewBinding = ItemProblemFeedbackNotificationBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemProblemFeedbackNotificationVH(viewBinding)
            }

            override fun onBind(
                holder: ItemProblemFeedbackNotificationVH,
                position: Int,
                item: SystemMessage?
            ) {
                onItemProblemFeedbackNotification(holder,item)
            }
        })


        // 账户与订单通知
        addItemType(ITEM_ACCOUNT_ORDER_NOTIFY, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemAccountOrderNotifyVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemAccountOrderNotifyVH {
                val viewBinding = ItemAccountOrderNotificationBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemAccountOrderNotifyVH(viewBinding)
            }

            override fun onBind(holder: ItemAccountOrderNotifyVH, position: Int, item: SystemMessage?) {
                onItemAccountOrderNotify(holder,item)
            }
        })


        // 游戏详情消息回复
        addItemType(ITEM_GAME_DETAIL_MESSAGE_REPLY, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemGameDetailMessageReplyVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemGameDetailMessageReplyVH {
                val viewBinding = ItemGameDetailMessageReplyBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemGameDetailMessageReplyVH(viewBinding)
            }
            override fun onBind(holder: ItemGameDetailMessageReplyVH, position: Int, item: SystemMessage?) {
                onItemGameDetailMessageReply(holder,item)
            }
        })


        // 游戏详情点赞
        addItemType(ITEM_GAME_DETAIL_MESSAGE_LIKE, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<SystemMessage, ItemGameDetailMessageLikeVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemGameDetailMessageLikeVH {
                val viewBinding = ItemGameDetailMessageLikeBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemGameDetailMessageLikeVH(viewBinding)
            }
            override fun onBind(holder: ItemGameDetailMessageLikeVH, position: Int, item: SystemMessage?) {
                onItemGameDetailMessageLike(holder,item)
            }
        })

        // The view type is the item's msgType, except that msgType 0 (the notify message with the
        // title and description card) shares the notify holder and binder of msgType 1.
        onItemViewType { position, list -> list[position].msgType.takeIf { it != 0 } ?: ITEM_MESSAGE_NOTIFY }
    }


    /**
     * Holders are reused between msgType 0 and msgType 1 rows because both map to
     * ITEM_MESSAGE_NOTIFY, so both cards' visibility is set on every bind. Without that reset, a
     * recycled row could show both cards or neither.
     */
    fun onItemMessageType(holder: ItemMessageNotifyVH, position: Int, item: SystemMessage?) {
        holder.viewBinding.tvStartTime.text = item?.pushTime
        when (item?.msgType == 0) {
            true -> {
                holder.viewBinding.cardViewMessage.visibility = View.GONE
                holder.viewBinding.cardViewTypeMessage.visibility = View.VISIBLE
                holder.viewBinding.tvMessageTypeDescription.text = item?.content
                holder.viewBinding.tvMessageTypeTitle.text = item?.title
            }

            false -> {
                holder.viewBinding.cardViewMessage.visibility = View.VISIBLE
                holder.viewBinding.cardViewTypeMessage.visibility = View.GONE

                // A null item also makes imageUrl null, so the icon is hidden in that case too.
                if (item?.imageUrl.isNullOrEmpty()) {
                    holder.viewBinding.ivMessageIcon.visibility = View.GONE
                } else {
                    holder.viewBinding.ivMessageIcon.visibility = View.VISIBLE
                    val ivMessageIcon = holder.viewBinding.ivMessageIcon
                    // Load the message image.
                    ivMessageIcon.visibility = View.VISIBLE
                    // Coil loads the image in the background and puts it into the ImageView when
                    // the request finishes. It reuses the image loader shared for this context.
                    val imageLoader = Coil.imageLoader(ivMessageIcon.context)
                    val request = ImageRequest.Builder(ivMessageIcon.context)
                        .data(item?.imageUrl)
                        .target(ivMessageIcon)
                        .build()
                    imageLoader.enqueue(request)
                }
                holder.viewBinding.tvMessageTitle.text = item?.title
                holder.viewBinding.tvMessageDescription.text = item?.content
            }
        }
    }

    /**
     * The text shown depends neither on item nor on position, so every row of this type shows the
     * same fixed tip.
     */
    private fun onItemReceiveProblemFeedback(
        holder: ItemReceiveProblemFeedbackVH,
        position: Int,
        item: SystemMessage?
    ) {
        val builder = SpannableStringBuilder()
        val tips = "你反馈的问题已经提交给技术人员处理，预计3-5个工作日给出处理结果，若问题较为紧急，可点击此处联系客服>"
        builder.append(tips)
        // The clickable span and the colour span both run from offset 47 to the end of tips, so
        // changing the wording of tips shifts which characters are tappable and coloured.
        val myClickableSpan: ClickableSpan = MyClickableSpan()
        builder.setSpan(
            myClickableSpan,
            47,
            tips.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0091FF"))
        builder.setSpan(
            foregroundColorSpan,
            47,
            tips.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A TextView only sends taps to its ClickableSpans when LinkMovementMethod is set, so
        // without this line the span's onClick never runs.
        holder.viewBinding.receiveProblemFeedback.movementMethod = LinkMovementMethod.getInstance()
        holder.viewBinding.receiveProblemFeedback.text = builder
    }


    /**
     * pushTime is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and compared with midnight on the
     * first day of the current month.
     */
    private fun onItemProblemFeedbackNotification(
        holder: ItemProblemFeedbackNotificationVH,
        item: SystemMessage?
    ) {
        // 获取推送时间的时间戳
        val pushTimeMillis = TimeUtils.string2Millis(item?.pushTime, "yyyy-MM-dd'T'HH:mm:ss")
        // 获取当前时间的Calendar实例
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 0)
        // 设置日期为本月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 清除时间部分，只保留日期部分
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val yearFirstTime = calendar.timeInMillis
        // Say today is 15 March: a push on 2 March at 10:00 is later than the cutoff and shows as
        // "03-02 10:00". A push on 20 February fails the check and shows with its year. A push at
        // exactly the cutoff also takes the full-year form.
        if (pushTimeMillis > yearFirstTime) {
            holder.viewBinding.dateTime.text = TimeUtils.millis2String(pushTimeMillis, "MM-dd HH:mm")
        } else {
            holder.viewBinding.dateTime.text =
                TimeUtils.millis2String(pushTimeMillis, "yyyy-MM-dd HH:mm")
        }
        holder.viewBinding.resultDes.text = item?.content
    }


    /**
     * Uses the same month-start rule for dateTime as the problem-feedback notification row, and
     * also fills the title and content text.
     */
    private fun onItemAccountOrderNotify(holder: ItemAccountOrderNotifyVH, item: SystemMessage?) {
        // 获取推送时间的时间戳
        val pushTimeMillis = TimeUtils.string2Millis(item?.pushTime, "yyyy-MM-dd'T'HH:mm:ss")
        // 获取当前时间的Calendar实例
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 0)
        // 设置日期为本月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 清除时间部分，只保留日期部分
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val yearFirstTime = calendar.timeInMillis
        if (pushTimeMillis > yearFirstTime) {
            holder.viewBinding.dateTime.text = TimeUtils.millis2String(pushTimeMillis, "MM-dd HH:mm")
        } else {
            holder.viewBinding.dateTime.text =
                TimeUtils.millis2String(pushTimeMillis, "yyyy-MM-dd HH:mm")
        }
        holder.viewBinding.title.text = item?.title
        holder.viewBinding.resultDes.text = item?.content
    }

    private fun onItemGameDetailMessageReply(
        holder: ItemGameDetailMessageReplyVH,
        item: SystemMessage?
    ) {
        // Colour and text size are set again on every bind, so values set on a reused holder don't
        // carry over. A float textSize is read in sp.
        holder.viewBinding.tvOtherUserReply.apply {
            text = item?.content
            setTextColor(ContextCompat.getColor(this.context, R.color.color_1c))
            textSize = 13F
        }
        // replyContent goes under the other user's reply (content), and uses a smaller size and a
        // different colour.
        holder.viewBinding.tvMyMessage.apply {
            text = item?.replyContent
            setTextColor(ContextCompat.getColor(this.context, R.color.color_87))
            textSize = 12F
        }
        holder.viewBinding.tvUserNameInfo.apply {
            text = item?.title + "回复了我"
            setTextColor(ContextCompat.getColor(this.context, R.color.color_0d))
            textSize = 13F
        }
        // The shared date, avatar and unread-dot setup runs only when item is non-null.
        if (item != null) {
            publicMessageUISetting(
                holder.viewBinding.dateTime,
                holder.viewBinding.viewRedPoint,
                holder.viewBinding.ivUserAvatar,
                item
            )
        }
    }

    /**
     * Without an item, nothing is bound in this row.
     */
    private fun onItemGameDetailMessageLike(
        holder: ItemGameDetailMessageLikeVH,
        item: SystemMessage?
    ) {
        if (item != null) {
            publicMessageUISetting(
                holder.viewBinding.dateTime,
                holder.viewBinding.viewRedPoint,
                holder.viewBinding.ivUserAvatar,
                item
            )
            // The count shown is praiseNum + 1, capped at 99. praiseNum 0 gives 1, praiseNum 5
            // gives 6, and praiseNum 98 or above gives 99. The "赞了我" text without a count is only
            // chosen when praiseNum is negative, since only then does the value fall below 1.
            val setPraiseNum = if (item.praiseNum < 99) item.praiseNum + 1 else 99
            holder.viewBinding.tvUserNameInfo.apply {
                text =
                    if (setPraiseNum < 1) item.title + "赞了我" else item.title + "等" + setPraiseNum + "+人赞了我"
                setTextColor(ContextCompat.getColor(this.context, R.color.color_0d))
                textSize = 13F
            }
        }
    }

    /*
    公共UI消息绑定
     */
    private fun publicMessageUISetting(
        dateTimeTextView: TextView,
        viewRedPoint: View,
        ivAvatar: ImageView,
        item: SystemMessage
    ) {
        // Shared by the reply and like rows. It formats pushTime with the month-start rule, loads
        // the avatar and sets the unread dot.
        val pushTimeMillis = TimeUtils.string2Millis(item.pushTime, "yyyy-MM-dd'T'HH:mm:ss")
        // 获取当前时间的Calendar实例
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 0)
        // 设置日期为本月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 清除时间部分，只保留日期部分
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val yearFirstTime = calendar.timeInMillis
        // Pushes after midnight on the first day of the current month drop the year, and older
        // ones keep it.
        if (pushTimeMillis > yearFirstTime) {
            dateTimeTextView.text = TimeUtils.millis2String(pushTimeMillis, "MM-dd HH:mm")
        } else {
            dateTimeTextView.text = TimeUtils.millis2String(pushTimeMillis, "yyyy-MM-dd HH:mm")
        }

        // The avatar is loaded asynchronously from userIcon and cropped to a circle before it is
        // shown in ivAvatar.
        val imageLoader = Coil.imageLoader(ivAvatar.context)
        val request = ImageRequest.Builder(ivAvatar.context)
            .data(item.userIcon)
            .target(ivAvatar)
            .apply {
                transformations(CircleCropTransformation())
            }
            .build()
        imageLoader.enqueue(request)
        // The dot shows only when isRead is 0. Any other value, including negative ones, hides it.
        viewRedPoint.visibility = if (item.isRead != 0) View.GONE else View.VISIBLE
    }

    /**
     * Each holder gives its binder typed access to one row binding through viewBinding, and the
     * RecyclerView holds the binding's root view.
     */
    class ItemMessageNotifyVH(val viewBinding: ItemMessageNotifyBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    class ItemReceiveProblemFeedbackVH(val viewBinding: ItemReceiveProblemFeedbackBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    class ItemProblemFeedbackNotificationVH(val viewBinding: ItemProblemFeedbackNotificationBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    class ItemAccountOrderNotifyVH(val viewBinding: ItemAccountOrderNotificationBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    class ItemGameDetailMessageReplyVH(val viewBinding: ItemGameDetailMessageReplyBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    class ItemGameDetailMessageLikeVH(val viewBinding: ItemGameDetailMessageLikeBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Tapping the span's characters calls toFeedbackPage, and LinkMovementMethod on the TextView
     * sends that tap here.
     */
    inner class MyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            toFeedbackPage()
        }

        /**
         * The super call sets the default link styling first, and the underline is then turned
         * off. The blue colour comes from the ForegroundColorSpan set on the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
