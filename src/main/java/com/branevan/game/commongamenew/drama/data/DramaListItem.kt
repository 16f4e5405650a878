package com.branevan.game.commongamenew.drama.data

/**
 * A drama of the theater grids.
 */
class DramaListItem : DramaBean()
