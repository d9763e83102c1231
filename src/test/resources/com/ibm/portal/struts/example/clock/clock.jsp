<p>time: ${clockBean.time}</p>
