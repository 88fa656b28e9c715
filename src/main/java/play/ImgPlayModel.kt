package play

/** The layout_img_play binding variable "model" (BR 4); the player sets its views itself. */
class ImgPlayModel
