/*
 * Models the buttons of a content node and sorts them into kinds. The flags read the action's
 * arguments, mostly the "action" one, and compare it with ActionValue ids; ActionType decoding
 * falls back to BLANK through FallbackEnum.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import kotlinx.parcelize.Parcelize

/**
 * A button of a content node: [type] says what pressing it does, [arguments] carry the target and the action.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAction(
    val id: String? = null,
    val title: String? = null,
    val type: ActionType? = null,
    val arguments: List<ContentActionArgument>? = null
) : Parcelable {

    /**
     * Null when arguments is null or has no "action" entry. In that case isShowMoreInfo is true
     * for any INFO action, and isContinuePlaying and isAvailableIn are false. Those last two check
     * the value whatever the type is. For example, an INFO action with
     * [{"name":"action","value":"episodes"}] is isShowEpisodesInfo, and an action with
     * "availableIn" turns isPlayButtonEnabledTv false.
     */
    private val actionValue: String?
        get() = arguments?.getActionValue()

    /**
     * An INFO action that opens the episodes of the show.
     */
    val isShowEpisodesInfo: Boolean
        get() = type == ActionType.INFO && actionValue == ActionValue.Episodes.id

    /**
     * An INFO action that opens more about the show (any INFO action that is not the episodes one).
     */
    val isShowMoreInfo: Boolean
        get() = type == ActionType.INFO && actionValue != ActionValue.Episodes.id

    /**
     * A PLAY action of an event that has not started yet: it shows when it will be available, and can't be pressed.
     */
    val isAvailableIn: Boolean
        get() = actionValue == ActionValue.AvailableIn.id

    /**
     * A PLAY action that continues where the user stopped (the others start from the beginning).
     */
    val isContinuePlaying: Boolean
        get() = actionValue == ActionValue.ContinuePlaying.id || actionValue == ActionValue.ContinuePlayingSeries.id

    /**
     * An action meant only for the "recorded only" view of a show (its "onlyRecorded" argument is "true").
     */
    val isShowOnlyRecorded: Boolean
        get() = arguments?.firstOrNull { it.name == "onlyRecorded" }?.value == "true"

    /**
     * Whether the TV app offers the action as an enabled button.
     */
    val isPlayButtonEnabledTv: Boolean
        get() = !isAvailableIn
}

/**
 * A name/value pair; lookups take the first pair with a matching name, so later duplicates are
 * ignored.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentActionArgument(
    val name: String? = null,
    val value: String? = null
) : Parcelable

/**
 * What an action does: PLAY a stream, open CONTENT, show INFO, SEND an action to the API (doAction), show a
 * MESSAGE, or nothing (BLANK).
 */
@FallbackEnum(name = "BLANK")
enum class ActionType {
    PLAY,
    CONTENT,
    INFO,
    SEND,
    MESSAGE,
    /**
     * The fallback for unknown "type" strings: "DOWNLOAD", for example, reads as BLANK, while a
     * missing type stays null.
     */
    BLANK
}

/**
 * The "action" argument values of SEND and PLAY actions.
 */
enum class ActionValue(val id: String) {
    /**
     * The ids are compared with the "action" argument case-sensitively, so "PLAY" matches none of
     * them.
     */
    Play("play"),
    PlayLive("playLive"),
    PlayFromBeginning("playFromBeginning"),
    PlayFirstEpisode("playFirstEpisode"),
    ContinuePlaying("continuePlaying"),
    ContinuePlayingSeries("continuePlayingSeries"),
    Record("record"),
    RecordEpisode("recordEpisode"),
    DeleteRecording("deleteRecording"),
    DeleteRecordings("deleteRecordings"),
    Prolong("prolong"),
    Notify("notify"),
    SimilarShows("similarShows"),
    Episodes("episodes"),
    MoreInfo("moreInfo"),
    AvailableIn("availableIn")
}

/**
 * Argument names looked up by getActionValue and getContentIdValue; the first match wins.
 */
private const val ARGUMENT_ACTION = "action"
private const val ARGUMENT_CONTENT_ID = "contentId"

/**
 * Value of the "action" argument.
 */
fun List<ContentActionArgument>.getActionValue(): String? = firstOrNull { it.name == ARGUMENT_ACTION }?.value

/**
 * Value of the "contentId" argument: the node the action is about.
 */
fun List<ContentActionArgument>.getContentIdValue(): String? = firstOrNull { it.name == ARGUMENT_CONTENT_ID }?.value

/**
 * Prefixes of content ids that open the content detail of an EPG event.
 */
val CONTENT_DETAIL_EVENT_PREFIXES = listOf("channelEvent:", "epgEvent:", "pvrRecording:")
