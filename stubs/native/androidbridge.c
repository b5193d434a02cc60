/* Stand-in for the VPN engine's native bridge library (libandroidbridge): App loads it at start,
 * and the tunnel it drives is not rebuilt here, so the library holds nothing. */
