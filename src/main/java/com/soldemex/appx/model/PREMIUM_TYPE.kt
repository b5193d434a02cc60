package com.soldemex.appx.model

/** BW1 free, BW2 premium, BW3 premium with boost. */
enum class PREMIUM_TYPE { BW1, BW2, BW3 }
