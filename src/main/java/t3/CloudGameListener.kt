package t3

/** Scene events of the cloud-game screen. */
interface CloudGameListener {
    fun onFirstFrameArrival()
}
