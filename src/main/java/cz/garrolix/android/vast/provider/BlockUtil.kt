package cz.garrolix.android.vast.provider

import cz.garrolix.android.vast.model.VastAd
import org.joda.time.DateTime
import timber.log.Timber
import javax.inject.Inject

class BlockUtil @Inject constructor() {

    /**
     * Parses string with positions for VAST ads (for example "0001100012")
     * and returns list with blocks of equal characters and their types.
     *
     * @param positions String with a position type character for each position index
     * @throws IllegalArgumentException When parameter is empty or blank
     */
    fun getBlocksFromPositionDefinition(positions: String): List<BlockInfo> {

        // isBlank also rejects whitespace-only strings, so positions[0] below always exists.
        if (positions.isBlank()) {
            throw IllegalArgumentException("Position definition cannot be empty or blank: \"$positions\"")
        }

        val length = positions.length

        // if there is only one character, return immediately
        if (length == 1) {
            // A single character never enters the loop's change branch, so it is answered directly
            // as one block of length 1.
            return listOf(BlockInfo(
                    type = positions[0],
                    length = 1,
                    startIndex = 0
            ))
        }

        val result = mutableListOf<BlockInfo>()

        // Start of the block currently being scanned; it is only written to the result once a
        // different character or the end of the string is reached.
        var lastBlockStartIndex = 0
        var lastBlockType = positions[0]

        // iterate through each character in string
        for ((i, currentType) in positions.withIndex()) {

            // if end of string is reached, add last block
            if (i == positions.length - 1) {
                // The last character closes the open block; if it differs, e.g. "0001", this
                // yields [0 at 0, length 3] and [1 at 3, length 1].
                if (currentType != lastBlockType) {
                    // if positions ends like this "...001"
                    // add zero block and add last 1 separately
                    result += BlockInfo(
                            type = lastBlockType,
                            startIndex = lastBlockStartIndex,
                            length = i - lastBlockStartIndex)
                    result += BlockInfo(
                            type = currentType,
                            startIndex = i,
                            length = 1)
                } else {
                    // if position ends like this "...000", just add
                    // 0 block to the list
                    result += BlockInfo(
                            type = currentType,
                            startIndex = lastBlockStartIndex,
                            length = i - lastBlockStartIndex + 1)
                }
            } else if (currentType != lastBlockType) {
                // add last added block to the list
                result += BlockInfo(
                        type = lastBlockType,
                        startIndex = lastBlockStartIndex,
                        length = i - lastBlockStartIndex)

                // move to next block
                lastBlockStartIndex = i
                // Example for "0011": at i=2 the block [0 at 0, length 2] is closed and a new
                // 1-block starts at index 2.
                lastBlockType = currentType
            }
        }

        return result
    }

    /**
     * Map iteration order decides the order of ads, so the map must already iterate by start time.
     */
    fun groupSortedAdsIntoBlocks(sortedAds: Map<DateTime, VastAd>): List<AdBlockTimes> =
            groupSortedAdListIntoBlocks(sortedAds.values.toList())

    /**
     * Groups ads into blocks by overlapping times or by skippability. Skippability
     * splitting is optional. Assumes that list is sorted by start times.
     *
     * @param sortedAds Ads that were previously sorted by start time
     */
    fun groupSortedAdListIntoBlocks(
            sortedAds: List<VastAd>,
            bySkippability: Boolean = false
    ): List<AdBlockTimes> {

        Timber.d("#VAST groupSortedAdsIntoBlocks")

        if (sortedAds.isEmpty()) return emptyList()

        val copy = sortedAds.toList()
        val firstItem = copy.first()
        // One ad forms one block starting at its own start time.
        if (sortedAds.size == 1) return listOf(createAdBlockTimes(firstItem, firstItem.startTime))

        val result = mutableListOf<AdBlockTimes>()

        var lastBlockStartTime: DateTime = firstItem.startTime
        var lastEndTime: DateTime = firstItem.endTime

        copy.forEachIndexed { i, currentItem ->

            if (i == copy.size - 1) {
                // The last ad starts its own block only when it begins strictly after the previous
                // ad ends; touching or overlapping ads share the running block start.
                if (lastEndTime < currentItem.startTime) {
                    result += createAdBlockTimes(currentItem, currentItem.startTime)
                } else {
                    result += createAdBlockTimes(currentItem, lastBlockStartTime)
                }
            } else {
                val nextItem = copy[i + 1]
                // A block closes when a gap follows the current ad, or, if bySkippability is set,
                // when skippability changes; the next ad then opens a new block.
                if (currentItem.endTime < nextItem.startTime ||
                        bySkippability && currentItem.canBeSkipped != nextItem.canBeSkipped) {
                    // Each block is represented by its last ad, so the block's end time, id,
                    // skippability and tag URI come from that ad.
                    result += createAdBlockTimes(currentItem, lastBlockStartTime)
                    lastBlockStartTime = nextItem.startTime
                }
            }

            // Compared only against the last ad, so it must track the previous ad's end, not the
            // largest end seen.
            lastEndTime = currentItem.endTime
        }

        return result
    }

    private fun createAdBlockTimes(vastAd: VastAd, startTime: DateTime) =
            AdBlockTimes(vastAd.id, startTime, vastAd.endTime,
                    vastAd.canBeSkipped, vastAd.vastAdTagUri)
}
