// Stand-in for RongCloud IM's IEmoticonTab (io.rong; no registry serves the SDK): a tab of the
// emoticon board. The stand-in's input bar has no emoticon board, so a tab needs no members here.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
